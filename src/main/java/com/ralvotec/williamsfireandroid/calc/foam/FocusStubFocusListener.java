/*
 * Hides the soft keyboard when the foam fragment's focus stub gains focus. Every place that moves
 * focus to the stub therefore also closes the keyboard.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusStubFocusListener implements View.OnFocusChangeListener {

    final FoamCalcFragment owner;

    FocusStubFocusListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored. The stub's window token names the window whose input is hidden.
        if (hasFocus)
            ((InputMethodManager) owner.j().getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(owner.focusStub.getWindowToken(), 0);
    }
}
