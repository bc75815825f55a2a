/*
 * Runs after every edit of the owner's text. It parses the text with the default locale's
 * NumberFormat, falls back to owner.defaultLongValue when that fails, stores the result with
 * owner.setLong, and then notifies owner.valueChangedListener. The two no-op callbacks exist only
 * because TextWatcher requires them.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Stores the typed number, grouping separators accepted and only its whole part kept, then tells
 * the owner's listener. Empty or unreadable text stores the owner's default.
 */
class ValueTextWatcher implements TextWatcher {

    final ValueView owner;

    ValueTextWatcher(ValueView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The default is set first, so it is what gets stored if parsing throws.
        long value = owner.defaultLongValue;
        try {
            // The separators follow the default locale, parsing stops at the first character that
            // is not part of a number, and longValue drops the fraction. In a locale using comma
            // grouping, "1,234.9" stores 1234 and "12abc" stores 12, while "" or "abc" throws and
            // keeps the default.
            value = NumberFormat.getInstance().parse(s.toString()).longValue();
        } catch (ParseException e) {
            // no number typed: the default stands
        }
        // The value is stored before the listener runs, so the listener sees the new value.
        owner.setLong(value);
        // The listener is optional. It is called even when the default was stored.
        if (owner.valueChangedListener != null)
            owner.valueChangedListener.onValueChanged();
    }
}
