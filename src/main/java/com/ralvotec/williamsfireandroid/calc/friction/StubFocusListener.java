/*
 * Hides the soft keyboard whenever the fragment's focus stub gains focus, which calculate()
 * triggers by moving focus there once the inputs pass validation.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StubFocusListener implements View.OnFocusChangeListener {
    final MinFrictionCalcFragment owner;
    StubFocusListener(MinFrictionCalcFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            InputMethodManager imm = (InputMethodManager) owner.j().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The stub's window token identifies the window whose keyboard is closed; losing focus
            // does nothing.
            imm.hideSoftInputFromWindow(owner.focusStub.getWindowToken(), 0);
        }
    }
}
