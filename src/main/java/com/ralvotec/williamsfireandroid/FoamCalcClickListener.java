/*
 * Click handler that starts CalcActivity with TYPE_CALC set to 0. FireHoseClickListener starts the
 * same activity with 1, so this extra is the only difference between the two launches.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.view.View;

import com.ralvotec.williamsfireandroid.calc.CalcActivity;

class FoamCalcClickListener implements View.OnClickListener {
    final StartActivity activity;

    FoamCalcClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent foamCalcIntent = new Intent(activity, CalcActivity.class);
        foamCalcIntent.putExtra("TYPE_CALC", 0);
        activity.startActivity(foamCalcIntent);
    }
}
