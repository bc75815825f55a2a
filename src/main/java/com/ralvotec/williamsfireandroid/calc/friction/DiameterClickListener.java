/*
 * Opens the hose diameter picker of the friction loss fragment when the diameter field is tapped.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.view.View;

class DiameterClickListener implements View.OnClickListener {

    final FrictionLossFragment owner;

    DiameterClickListener(FrictionLossFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showHoseDiameterPicker();
    }
}
