/*
 * The Runnable that focusMissingInput posts 200 ms after the empty tank size field takes focus. It
 * asks the input method manager to show the keyboard for that field.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {

    final FoamCalcFragment owner;

    ShowKeyboardTask(FoamCalcFragment owner) {
        this.owner = owner;
    }

    public void run() {
        ((InputMethodManager) owner.j().getSystemService(Activity.INPUT_METHOD_SERVICE))
                .showSoftInput(owner.tankSize.getEditView(), 0);
    }
}
