/*
 * Reacts only to a field losing focus; gaining focus does nothing. The stored longValue is passed
 * back through owner.setLongValue so the text is rewritten from it.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.view.View;

/**
 * When a typed field loses focus, its value is shown again with grouping separators.
 */
class ValueFocusChangeListener implements View.OnFocusChangeListener {

    final ValueView owner;

    ValueFocusChangeListener(ValueView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fields limited to picked values (onlyValuesFromArr) are skipped, so their picked text is
        // left as it is.
        if (!hasFocus && !owner.onlyValuesFromArr)
            owner.setLongValue(owner.longValue);
    }
}
