/*
 * Called on any edit of the four input fields; it hides the shown result and brings back the
 * calculate button, so results don't stay beside edited inputs.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import com.ralvotec.williamsfireandroid.calc.InputChangeListener;

class ValueChangeHandler implements InputChangeListener {
    final MinFrictionCalcFragment owner;

    ValueChangeHandler(MinFrictionCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged() {
		owner.showCalculateButton();
	}
}
