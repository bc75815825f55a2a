/*
 * Runs the max friction calculation when the Done action is sent from the elevation change field,
 * which is the only field set to IME_ACTION_DONE.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MaxFrictionEditorListener implements TextView.OnEditorActionListener {

    final MaxFrictionFragment owner;

    MaxFrictionEditorListener(MaxFrictionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent){
        boolean consumed = false;
        // Returning true only for Done consumes it. NEXT and other actions return false, so their
        // default handling goes on.
        if(i == EditorInfo.IME_ACTION_DONE) {
            owner.calculate();
            consumed = true;
        }
        return consumed;
    }
}
