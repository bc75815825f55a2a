/*
 * Passes a click on the foam email button to sendEmail, which reports the fragment's current
 * inputs and result.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final FoamCalcFragment owner;

    EmailClickListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendEmail();
    }
}
