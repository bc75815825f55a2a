/*
 * Moves focus to the foam fragment's stub when the discharge time view is clicked, which hides the
 * keyboard.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.view.View;

class FocusStubClickListener implements View.OnClickListener {

    final FoamCalcFragment owner;

    FocusStubClickListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusStub.requestFocus();
    }
}
