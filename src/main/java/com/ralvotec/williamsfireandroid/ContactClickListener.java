/*
 * Click handler that opens the contact form, starting ContactActivity from the given StartActivity
 * with an explicit intent.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final StartActivity activity;

    ContactClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(activity, ContactActivity.class);
        activity.startActivity(contactIntent);
    }
}
