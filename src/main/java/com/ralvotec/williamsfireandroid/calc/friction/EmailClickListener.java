/*
 * Forwards taps on the email button to the owning fragment, which reports the inputs and results
 * of the last calculation.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final MinFrictionCalcFragment owner;

    EmailClickListener(MinFrictionCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendEmail();
    }
}
