/*
 * Click handler that opens the phone dialer with "tel:" plus the emergency_number_trimmed string
 * resource; ACTION_DIAL only fills in the number, so the user still places the call.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmergencyCallListener implements View.OnClickListener {
    final StartActivity activity;

    EmergencyCallListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String uriString = "tel:" + activity.getResources().getString(R.string.emergency_number_trimmed);
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(uriString));
        activity.startActivity(phoneIntent);
    }
}
