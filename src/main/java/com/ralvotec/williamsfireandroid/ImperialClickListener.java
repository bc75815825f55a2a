/*
 * Click handler that saves IS_METRIC as false, then restyles StartActivity's unit toggle to show
 * imperial. StartActivity reads this key at startup with false as the default.
 */
package com.ralvotec.williamsfireandroid;

import android.content.SharedPreferences;
import android.view.View;

class ImperialClickListener implements View.OnClickListener {
    final StartActivity activity;
    final SharedPreferences preferences;

    ImperialClickListener(StartActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        preferences.edit().putBoolean("IS_METRIC", false).apply();
        activity.updateUnitButtons(false);
    }
}
