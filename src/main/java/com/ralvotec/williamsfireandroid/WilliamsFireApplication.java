/*
 * Holds one lazily created analytics Tracker for the whole app; getTracker is synchronized, so
 * concurrent first calls cannot create two trackers.
 */
package com.ralvotec.williamsfireandroid;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class WilliamsFireApplication extends Application {

    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null)
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        return tracker;
    }
}
