// Stand-in for the library's argument checks under its obfuscated name.
package com.google.android.gms.common.internal;

public final class e {

    /** Returns the reference; throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }

    /** Returns the string; throws IllegalArgumentException with the message when it is empty. */
    public static String a(String string, Object message) {
        if (string == null || string.isEmpty())
            throw new IllegalArgumentException(String.valueOf(message));
        return string;
    }
}
