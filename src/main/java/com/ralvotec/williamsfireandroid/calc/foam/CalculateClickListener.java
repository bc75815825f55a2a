/*
 * Runs the foam calculation when the calculate button is clicked. If the tank size field has
 * focus, focus is first moved to the stub.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.view.View;

class CalculateClickListener implements View.OnClickListener {

    final FoamCalcFragment owner;

    CalculateClickListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.tankSize.hasFocus())
            owner.focusStub.requestFocus();  // steal focus from tank size
        owner.calculate();
    }
}
