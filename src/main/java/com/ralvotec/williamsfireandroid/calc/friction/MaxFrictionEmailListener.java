/*
 * Holds its owning MaxFrictionFragment for the email action.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

class MaxFrictionEmailListener implements View.OnClickListener {
    final MaxFrictionFragment owner;

    MaxFrictionEmailListener(MaxFrictionFragment owner) {
        this.owner = owner;
    }

    /**
     * A click only calls owner.sendEmail(); the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        owner.sendEmail();
    }
}
