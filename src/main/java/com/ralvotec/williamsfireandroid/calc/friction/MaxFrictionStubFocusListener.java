/*
 * Holds its owning MaxFrictionFragment, whose focusStub supplies the window token.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MaxFrictionStubFocusListener implements View.OnFocusChangeListener {
    final MaxFrictionFragment owner;
    MaxFrictionStubFocusListener(MaxFrictionFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus matters: the soft keyboard is then hidden using the window token of
		// owner.focusStub, not of v.
		if(hasFocus) {
			// The InputMethodManager is fetched through owner.j(), not through v.
			InputMethodManager imm = (InputMethodManager) owner.j().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.focusStub.getWindowToken(), 0);
		}
	}
}
