/*
 * Forwards a tap to the owner ValueView's valueEdit, the same field that ValueTextWatcher and
 * ValueFocusChangeListener serve.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.view.View;

/**
 * A tap on the unit acts as a tap on the value field: a typed field takes focus, a picked one
 * runs its click listener.
 */
class UnitClickListener implements View.OnClickListener {

    final ValueView owner;

    UnitClickListener(ValueView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Focus is requested before the click, so a typed field gets the cursor even when a click
        // on it does nothing more.
        owner.valueEdit.requestFocus();
        owner.valueEdit.performClick();
    }
}
