/*
 * Shared by all five friction inputs. Any value change hides the result panel of
 * MaxFrictionFragment.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import com.ralvotec.williamsfireandroid.calc.InputChangeListener;

class MaxFrictionChangeListener implements InputChangeListener {

    final MaxFrictionFragment owner;

    MaxFrictionChangeListener(MaxFrictionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged() {
        owner.hideResult();
    }
}
