/*
 * Hosts a single calculator fragment chosen by the integer extra TYPE_CALC: 0 gives the foam
 * calculator, 1 the friction loss calculator, and any other or missing value closes the activity
 * at once. The same calcType picks the analytics screen name. Selections reaching the activity
 * through onSelect are passed on to the hosted fragment when it implements PickerListener.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ralvotec.williamsfireandroid.BaseActivity;
import com.ralvotec.williamsfireandroid.R;
import com.ralvotec.williamsfireandroid.calc.foam.FoamCalcFragment;
import com.ralvotec.williamsfireandroid.calc.friction.FrictionLossFragment;

public class CalcActivity extends BaseActivity {

    /**
     * Integer.MIN_VALUE means no TYPE_CALC extra was given, and it leads to the default branch,
     * which finishes.
     */
    private int calcType = Integer.MIN_VALUE;

    @Override
    protected String getTrackerScreenName() {
        // Any value other than 0 reports the friction loss name.
        return calcType == 0 ? "Foam Calculator" : "Fire Hose Friction Loss";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calc_activity);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        if (g() != null) {
            g().b(true);
            g().a(true);
        }

        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("TYPE_CALC")) {
            calcType = extras.getInt("TYPE_CALC");
        }
        CalcFragment fragment = (CalcFragment) f().a(R.id.fragment);
        // A new fragment is built only when the value read for R.id.fragment is null; otherwise
        // the existing one is kept and calcType is not consulted.
        if (fragment == null) {
            switch (calcType) {
                case 0:
                    fragment = new FoamCalcFragment();
                    break;
                case 1:
                    fragment = new FrictionLossFragment();
                    break;
                default:
                    finish();
                    // Returning skips the code below, so nothing is added for an unknown type.
                    return;
            }
            f().a().a(R.id.fragment, fragment, null).a();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the activity, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelect(int index) {
        final CalcFragment calcFragment = (CalcFragment) f().a(R.id.fragment);
        if (calcFragment instanceof PickerListener) {
            ((PickerListener) calcFragment).onSelect(index);
        }
    }
}
