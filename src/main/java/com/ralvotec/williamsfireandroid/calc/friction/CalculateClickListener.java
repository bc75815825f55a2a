/*
 * Forwards taps on the calculate button to the owning fragment's calculate(), which validates the
 * inputs before computing.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

class CalculateClickListener implements View.OnClickListener {
    final MinFrictionCalcFragment owner;
    CalculateClickListener(MinFrictionCalcFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onClick(View v) {
		owner.calculate();
	}
}
