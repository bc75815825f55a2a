package com.ralvotec.williamsfireandroid;

/**
 * Attribute sets read with obtainStyledAttributes, each in the order its reader takes the
 * indexes and in ascending id order, as attrs.xml declares them.
 */
public final class Styleables {

    /** label, editable, labelColor, valueColor, unitColor, separatorColor */
    public static final int[] ValueView = {R.attr.label, R.attr.editable, R.attr.labelColor,
            R.attr.valueColor, R.attr.unitColor, R.attr.separatorColor};

    private Styleables() {
    }
}
