/*
 * Main menu that wires each button to its own listener class. Two buttons open the calculator in
 * different modes, one opens the contact form, and one opens the dialer with the emergency number.
 * A metric/imperial toggle persists IS_METRIC in private shared preferences; this activity and
 * both unit listeners use the same preferences instance. Listeners call back into
 * updateUnitButtons, so the views must be found before any listener can fire.
 */
package com.ralvotec.williamsfireandroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class StartActivity extends BaseActivity {

    private Button fireHoseButton;
    private Button foamCalcButton;
    private Button metricButton;
    private Button imperialButton;
    private Button emergencyButton;
    private View contactButton;

    @Override
    protected String getTrackerScreenName(){
        return "Main Menu";
    }

    @Override
    public void onThemeChanged(int color){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Private preferences file that holds IS_METRIC; the same instance goes to both unit
        // listeners, so reads and writes hit one store.
        SharedPreferences sharedPreferences = getSharedPreferences("TycoWilliamsFire", MODE_PRIVATE);

        // find views by id
        fireHoseButton = findViewById(R.id.fire_hose_button);
        foamCalcButton = findViewById(R.id.foam_calc_button);
        metricButton = findViewById(R.id.metric_button);
        imperialButton = findViewById(R.id.imperial_button);
        emergencyButton = findViewById(R.id.emergency_response_button);
        contactButton = findViewById(R.id.contact_button);

        // fire hose listener
        fireHoseButton.setOnClickListener(new FireHoseClickListener(this));

        // foam calc listener
        foamCalcButton.setOnClickListener(new FoamCalcClickListener(this));
        // When no choice has been saved yet, the key is missing and imperial is shown.
        boolean isUnitMetric = sharedPreferences.getBoolean("IS_METRIC", false);

        // pick color for units btns + their listeners
        updateUnitButtons(isUnitMetric);
        metricButton.setOnClickListener(new MetricClickListener(this, sharedPreferences));
        imperialButton.setOnClickListener(new ImperialClickListener(this, sharedPreferences));

        // emergency btn + its listener
        if (dialerAvailable){
            emergencyButton.setOnClickListener(new EmergencyCallListener(this));
        } else {
            emergencyButton.setEnabled(false);
            emergencyButton.setAlpha(0.5f);
        }

        // contact btn + its listener
        contactButton.setOnClickListener(new ContactClickListener(this));
    }

    /**
     * Sets both backgrounds on every call, so exactly one side looks enabled. Called at startup
     * and by MetricClickListener and ImperialClickListener after they save the choice.
     */
    void updateUnitButtons(boolean isUnitMetric) {
        if(isUnitMetric) {
            metricButton.setBackgroundResource(R.drawable.button_left_enabled);
            imperialButton.setBackgroundResource(R.drawable.button_right_disabled);
        } else {
            metricButton.setBackgroundResource(R.drawable.button_left_disabled);
            imperialButton.setBackgroundResource(R.drawable.button_right_enabled);
        }
    }
}
