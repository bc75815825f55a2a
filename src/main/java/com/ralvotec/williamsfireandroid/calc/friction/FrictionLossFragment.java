/*
 * Hosts the fire hose friction screen. A picker chooses the hose diameter. Choosing the last
 * diameter of the active unit array puts MaxFrictionFragment into stub_fragment; any other index
 * puts MinFrictionCalcFragment there. Both are reused by tag when they already exist. The child
 * reads the chosen diameter back through getHoseDiameter. On first use a tip is shown, and its OK
 * button opens the picker; the diameter index is saved in e(...) and read back during view setup.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ak;
import android.support.v4.app.o;
import android.support.v4.app.y;
import android.support.v7.a.s;
import android.support.v7.a.t;
import android.support.v7.a.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvotec.williamsfireandroid.R;
import com.ralvotec.williamsfireandroid.calc.CalcFormulas;
import com.ralvotec.williamsfireandroid.calc.CalcFragment;
import com.ralvotec.williamsfireandroid.calc.PickerDialog;
import com.ralvotec.williamsfireandroid.calc.PickerListener;
import com.ralvotec.williamsfireandroid.calc.ValueView;

public class FrictionLossFragment extends CalcFragment implements PickerListener {
    private boolean metric;

    /**
     * Package-private for DiameterClickListener; child fragments use getHoseDiameter.
     */
    ValueView hoseDiameter;

    /**
     * The tip is closed only by OK: the back key is consumed and touching outside is disabled. OK
     * stores the flag and then opens the diameter picker.
     */
    private void showTipDialog() {
        t builder = new t(k());
        builder.a(R.string.tip_friction_loss);
        builder.a(true);
        builder.a(R.string.ok, new FrictionTipOkListener(this));
        s dialog = builder.b();
        dialog.setOnKeyListener(new FrictionTipKeyListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * This fragment is passed to the picker with code 0, as a PickerListener, together with the
     * current index and the option strings.
     */
    final void showHoseDiameterPicker() {
        PickerDialog dialog = PickerDialog.newInstance(
                j().getResources().getString(R.string.hose_diameter),
                hoseDiameter.getSelectedIndex(), hoseDiameter.getStringValues());
        dialog.a(this, 0);
        dialog.a(n(), null);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.friction_loss_calc, container, false);
    }

    @Override
    public void onIndexSelected(int index) {
        hoseDiameter.setSelectedIndex(index);
        y fragmentManager = m();
        boolean showMax = metric ? CalcFormulas.metricDiameters.length - 1 == index :
                CalcFormulas.imperialDiameters.length - 1 == index;
        // add the friction loss calc fragment
        ak transaction = fragmentManager.a();
        o fragment;
        if (showMax) {
            fragment = fragmentManager.a("MaxFrictionLostCalcFragment");
            if (fragment == null)
                fragment = MaxFrictionFragment.newInstance();
            transaction.b(R.id.stub_fragment, fragment, "MaxFrictionLostCalcFragment");
        } else {
            fragment = fragmentManager.a("MinFrictionLostCalcFragment");
            if (fragment == null)
                fragment = MinFrictionCalcFragment.newInstance();
            transaction.b(R.id.stub_fragment, fragment, "MinFrictionLostCalcFragment");
        }
        fragment.a(this, 0);
        transaction.a();
        // update the fragment
        ((CalcFragment) fragment).update();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        SharedPreferences preferences = k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE);
        // Read on each view setup, so the units and the diameter list always match the current
        // setting.
        metric = preferences.getBoolean("IS_METRIC", false);

        hoseDiameter = view.findViewById(R.id.hose_diameter);
        hoseDiameter.setUnit(metric ? "mm" : "\"");
        // Metric diameters are given as long values, imperial ones as double values; CalcFormulas
        // holds both arrays.
        if (metric)
            hoseDiameter.setLongValues(CalcFormulas.metricDiameters);
        else
            hoseDiameter.setDoubleValues(CalcFormulas.imperialDiameters);
        // The screen starts on the first diameter, or on the one saved in e().
        hoseDiameter.setSelectedIndex(savedInstanceState == null ? 0 : savedInstanceState.getInt("hoseDiameter", 0));
        hoseDiameter.getEditView().setOnClickListener(new DiameterClickListener(this));

        o fragment = m().a(R.id.stub_fragment);

        // On first use only the tip is shown, and its OK opens the picker. Otherwise the picker
        // opens only on a fresh screen with no child fragment and no saved state.
        if (!preferences.getBoolean("IS_FRICTION_LOSS_TIP", false)) {
            showTipDialog();
        } else if (fragment == null && savedInstanceState == null) {
            // select the diameter of hose
            showHoseDiameterPicker();
        }
    }

    /**
     * Lets child calculators read the selected hose size index.
     */
    public ValueView getHoseDiameter() {
        return hoseDiameter;
    }

    @Override
    public void e(Bundle outState) {
        // Saves the selected index, which view setup reads back under the same key.
        super.e(outState);
        outState.putInt("hoseDiameter", hoseDiameter.getSelectedIndex());
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        //Set the title in the ActionBar
        u aca = (u) k();
        if (aca != null && aca.g() != null)
            aca.g().a(R.string.fire_hose_title);
    }
}
