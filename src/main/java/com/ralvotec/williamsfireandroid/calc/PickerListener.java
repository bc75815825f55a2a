/*
 * onThemeChanged and onIndexSelected default to doing nothing, so an implementer that overrides
 * neither of them ignores every pick.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Receives what a picker reports. Each implementer overrides only what it uses; a selection
 * that reaches onSelect is handed on to onIndexSelected.
 */
public interface PickerListener {

    default void onSelect(int index) {
        onIndexSelected(index);
    }

    default void onThemeChanged(int color) {
    }

    default void onIndexSelected(int index) {
    }
}
