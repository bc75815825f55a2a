package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final MaxFrictionFragment owner;

    ResetClickListener(MaxFrictionFragment owner) {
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
