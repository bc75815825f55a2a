/*
 * Click handler that saves IS_METRIC as true, then restyles StartActivity's unit toggle to show
 * metric. StartActivity reads this key at startup, where a missing value means imperial.
 */
package com.ralvotec.williamsfireandroid;

import android.content.SharedPreferences;
import android.view.View;

class MetricClickListener implements View.OnClickListener {
    final StartActivity activity;
    final SharedPreferences preferences;

    MetricClickListener(StartActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        preferences.edit().putBoolean("IS_METRIC", true).apply();
        activity.updateUnitButtons(true);
    }
}
