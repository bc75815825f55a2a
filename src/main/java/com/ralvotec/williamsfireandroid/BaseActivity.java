/*
 * Base for the app's activities: onCreate fetches the analytics tracker from the application and
 * records whether any activity can handle a dial intent for the emergency number, and each
 * onResume reports the screen name the subclass supplies. Subclasses must call super.onCreate
 * before reading dialerAvailable.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.u;

import com.google.android.gms.analytics.k;
import com.ralvotec.williamsfireandroid.calc.PickerListener;

public abstract class BaseActivity extends u implements PickerListener {

    private k tracker;

    protected boolean dialerAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = ((WilliamsFireApplication) getApplication()).getTracker();
        final String uriString = "tel:" + getResources().getString(R.string.emergency_number_trimmed);
        final Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(uriString));
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which a plain
        // startActivity needs; an empty list leaves dialerAvailable false.
        dialerAvailable = getPackageManager().queryIntentActivities(phoneIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    protected abstract String getTrackerScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        // Report this screen to analytics.
        tracker.a(getTrackerScreenName());
        tracker.a(new com.google.android.gms.analytics.i().a());
    }
}
