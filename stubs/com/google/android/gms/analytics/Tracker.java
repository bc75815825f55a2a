// Stand-in for the analytics library's Tracker: it keeps its fields and logs each hit, with
// those fields, instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import com.google.android.gms.c.r;

import java.util.Map;

public class Tracker extends k {
    private final r fields = new r();

    Tracker(String trackingId) {
        fields.a("&tid", trackingId);
    }

    @Override
    public void a(String screenName) {
        fields.a("&cd", screenName);
    }

    @Override
    public void a(Map hit) {
        r params = new r();
        fields.a(params);
        for (Object entry : hit.entrySet()) {
            params.a((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        Log.i("Tracker", "Hit (not sent): " + params);
    }
}
