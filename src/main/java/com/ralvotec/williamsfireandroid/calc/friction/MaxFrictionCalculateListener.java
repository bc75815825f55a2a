/*
 * Holds its owning MaxFrictionFragment so that a click can rerun calculate on it.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

/**
 * Click handler that reruns the owner's calculation; the clicked view is not used.
 */
class MaxFrictionCalculateListener implements View.OnClickListener {
    final MaxFrictionFragment owner;

    MaxFrictionCalculateListener(MaxFrictionFragment owner) {
        this.owner = owner;
    }
	@Override
	public void onClick(View v) {
		owner.calculate();
	}
}
