/*
 * Click handler that starts CalcActivity with TYPE_CALC set to 1. FoamCalcClickListener starts the
 * same activity with 0, so this extra is the only difference between the two launches.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.view.View;

import com.ralvotec.williamsfireandroid.calc.CalcActivity;

class FireHoseClickListener implements View.OnClickListener {
    final StartActivity activity;

    FireHoseClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent fireHoseIntent = new Intent(activity, CalcActivity.class);
        fireHoseIntent.putExtra("TYPE_CALC", 1);
        activity.startActivity(fireHoseIntent);
    }
}
