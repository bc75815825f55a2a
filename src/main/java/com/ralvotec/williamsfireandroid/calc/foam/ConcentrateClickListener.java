/*
 * Handles a tap on the foam concentrate field. It moves focus to the stub, hides and clears any
 * shown result, then opens the concentrate picker.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.view.View;

class ConcentrateClickListener implements View.OnClickListener {

    final FoamCalcFragment owner;

    ConcentrateClickListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusStub.requestFocus();  // steal focus from the input fields
        owner.hideResult();
        owner.showConcentratePicker();
    }
}
