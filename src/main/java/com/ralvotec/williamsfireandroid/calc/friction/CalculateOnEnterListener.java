/*
 * Runs the owning fragment's calculation when the keyboard's Done action fires on the elevation
 * field, which is the last input.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CalculateOnEnterListener implements TextView.OnEditorActionListener {
    final MinFrictionCalcFragment owner;
    CalculateOnEnterListener(MinFrictionCalcFragment owner) {
        this.owner = owner;
    }
	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		boolean handled = false;
		if(actionId == EditorInfo.IME_ACTION_DONE) {
			owner.calculate();
			handled = true;
		}
		// Any other action returns false, so the text view keeps its default handling.
		return handled;
	}
}
