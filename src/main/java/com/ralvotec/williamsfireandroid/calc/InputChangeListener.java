/*
 * ValueTextWatcher calls onValueChanged after it stores each edit.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Told by a ValueView whenever its typed value changes.
 */
public interface InputChangeListener {

    void onValueChanged();
}
