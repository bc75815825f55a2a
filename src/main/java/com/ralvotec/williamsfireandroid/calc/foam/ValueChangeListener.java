/*
 * Hides the foam result and clears it when the tank size changes, so a stale result does not stay
 * on screen.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import com.ralvotec.williamsfireandroid.calc.InputChangeListener;

class ValueChangeListener implements InputChangeListener
{
    final FoamCalcFragment owner;

    ValueChangeListener(FoamCalcFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onValueChanged()
    {
        owner.hideResult();
    }
}
