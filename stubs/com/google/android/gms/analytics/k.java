// Stand-in for the analytics library's tracker type under its obfuscated name; Tracker is the
// stand-in that does its work.
package com.google.android.gms.analytics;

import java.util.Map;

public abstract class k {

    /** Sets the screen name that later hits carry. */
    public abstract void a(String screenName);

    /** Sends a hit. */
    public abstract void a(Map hit);
}
