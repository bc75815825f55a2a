// Stand-in for the analytics library's base of parameter maps under its obfuscated name.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public abstract class u {

    /** Copies this into the target. */
    public abstract void a(u target);

    /** The text of a value; a map's entries are in key order. */
    protected static String a(Object value) {
        return value instanceof Map ? new TreeMap((Map) value).toString() : String.valueOf(value);
    }
}
