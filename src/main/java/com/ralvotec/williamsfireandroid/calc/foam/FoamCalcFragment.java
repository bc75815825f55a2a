/*
 * Drives the foam calculator screen. Tank size and concentrate are read from ValueViews, the
 * discharge time is fixed at 65, and CalcFormulas.foamResult turns these into seven values.
 * showResult fills the result panel and swaps it in for the calculate button; hideResult swaps
 * them back and clears the result. The listener classes in this package reach the package-private
 * members tankSize, focusStub, calculate, hideResult, showConcentratePicker and sendEmail. e(...)
 * saves the inputs and whether the result was visible; h(...) writes them back into the views and
 * recalculates if needed.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.a.s;
import android.support.v7.a.t;
import android.support.v7.a.u;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvotec.williamsfireandroid.R;
import com.ralvotec.williamsfireandroid.ReportUtils;
import com.ralvotec.williamsfireandroid.calc.CalcFormulas;
import com.ralvotec.williamsfireandroid.calc.CalcFragment;
import com.ralvotec.williamsfireandroid.calc.FoamInput;
import com.ralvotec.williamsfireandroid.calc.FoamResult;
import com.ralvotec.williamsfireandroid.calc.InputChangeListener;
import com.ralvotec.williamsfireandroid.calc.PickerDialog;
import com.ralvotec.williamsfireandroid.calc.PickerListener;
import com.ralvotec.williamsfireandroid.calc.ValueView;

public class FoamCalcFragment extends CalcFragment implements PickerListener {

    /**
     * Percentages the concentrate picker offers, in picker order, so index 1 stands for 3.
     */
    private static final long concentrateOptions[] = {1, 3, 6};

    /**
     * Read from the IS_METRIC preference on each view setup. It picks both the unit labels and the
     * formulas used in calculate.
     */
    private boolean metric;
    /**
     * Package-private so CalculateClickListener and ShowKeyboardTask can reach the field and its
     * edit view.
     */
    ValueView tankSize;
    private ValueView foamConcentrate;
    private ValueView dischargeTime;
    private ValueView surfaceDensity, surfaceArea, applicationRate;
    private ValueView flowRate, concentrateVolume, volumePerInch, volumePerFoot;
    private View resultView;
    private Button emailButton;
    private Button calculateButton;
    /**
     * Focus sink: moving focus here hides the keyboard through FocusStubFocusListener.
     */
    View focusStub;

    /**
     * Starts as a fresh FoamInput, is filled from the saved bundle in h(...), and is replaced on
     * every calculate call.
     */
    private FoamInput inputs = new FoamInput();
    /**
     * Null until a valid calculation and reset to null by hideResult; sendEmail passes it on as it
     * is.
     */
    private FoamResult result;

    /**
     * Pushes the three stored inputs into their views. It runs at the end of view setup and again
     * in h(...) after the bundle has been read.
     */
    private void restoreInputs() {
        tankSize.setLongValue(inputs.tankSize);
        foamConcentrate.setLongValue(inputs.foamConcentrate);
        dischargeTime.setLongValue(inputs.dischargeTime);
    }

    /**
     * Flags empty fields first, then rebuilds inputs from the views; the discharge time view is
     * ignored. inputs is replaced on every call, but result changes only when isValid passes, for
     * example tank 40 with concentrate 3.
     */
    final void calculate() {
        focusMissingInput();
        inputs = new FoamInput();
        inputs.tankSize = tankSize.getLongValue();
        inputs.foamConcentrate = foamConcentrate.getLongValue();
        // the discharge time is always 65
        inputs.dischargeTime = 65;
        if (inputs.isValid()) {
            result = CalcFormulas.foamResult(metric, inputs);
            showResult(result);
        }
    }

    /**
     * Long.MIN_VALUE marks an empty field. An empty tank size gets focus and the keyboard, an
     * empty concentrate opens the picker, and both can happen in one call.
     */
    private void focusMissingInput() {
        if (tankSize.getLongValue() == Long.MIN_VALUE) {
            tankSize.getEditView().requestFocus();
            // The keyboard request is posted to the edit view 200 ms after the focus request, not
            // made at once.
            tankSize.getEditView().postDelayed(new ShowKeyboardTask(this), 200);
        }
        if (foamConcentrate.getLongValue() == Long.MIN_VALUE) {
            showConcentratePicker();
        }
    }

    final void sendEmail() {
        ReportUtils.emailFoamCalc(j(), metric, inputs, result);
    }

    /**
     * The views are null until view setup assigns them, so before then only the result is cleared.
     */
    final void hideResult() {
        result = null;
        if (resultView != null && calculateButton != null) {
            resultView.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker gets the title, the current index and the option strings. This fragment, a
     * PickerListener, is passed to it with code 0, so a choice comes back through onIndexSelected.
     */
    final void showConcentratePicker() {
        PickerDialog dialog = PickerDialog.newInstance(
                l().getString(R.string.foam_concentrate),
                foamConcentrate.getSelectedIndex(), foamConcentrate.getStringValues());
        dialog.a(this, 0);
        dialog.a(n(), null);
    }

    /**
     * Area-based units use Html.fromHtml to draw a small superscript 2, for example ft² or m².
     */
    private void updateUnits() {
        tankSize.setUnit(metric ? "m" : "ft");
        foamConcentrate.setUnit("%");
        dischargeTime.setUnit("min");
        surfaceDensity.setUnit(
                metric ? Html.fromHtml("lpm/m<sup><small>2</small></sup>") :
                        Html.fromHtml("gpm/ft<sup><small>2</small></sup>"));
        surfaceArea.setUnit(
                metric ? Html.fromHtml("m<sup><small>2</small></sup>") :
                        Html.fromHtml("ft<sup><small>2</small></sup>"));
        applicationRate.setUnit(metric ? "lpm" : "gpm");
        flowRate.setUnit(metric ? "lpm" : "gpm");
        concentrateVolume.setUnit(metric ? "liters" : "gallons");
        volumePerInch.setUnit(metric ? "liters" : "gallons");
        volumePerFoot.setUnit(metric ? "liters" : "gallons");
    }

    /**
     * Writes the seven result values, then shows the result panel in place of the calculate
     * button.
     */
    private void showResult(FoamResult result) {
        surfaceDensity.setValueText(result.applicationDensity);
        surfaceArea.setValueText(result.squareFootage);
        applicationRate.setValueText(result.applicationRate);
        flowRate.setValueText(result.foamFlowRate);
        concentrateVolume.setValueText(result.volumeRequired);
        volumePerInch.setValueText(result.volumePerInch);
        volumePerFoot.setValueText(result.volumePerFoot);
        resultView.setVisibility(View.VISIBLE);
        calculateButton.setVisibility(View.GONE);
    }

    /**
     * The tip can't be closed with the back key (TipKeyListener consumes it) or by touching
     * outside. Only OK closes it, and OK sets IS_FOAM_TIP so d(...) skips the tip afterwards.
     */
    private void showTipDialog() {
        t builder = new t(k());
        builder.a(R.string.tip_foam);
        builder.a(true);
        builder.a(R.string.ok, new TipOkListener(this));
        s dialog = builder.b();
        dialog.setOnKeyListener(new TipKeyListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the foam layout without attaching it to the container.
        return inflater.inflate(R.layout.foam_calc, container, false);
    }

    @Override
    public void onIndexSelected(int index) {
        // Only the selection changes here. When the picker was opened from the field,
        // ConcentrateClickListener had already hidden the result.
        foamConcentrate.setSelectedIndex(index);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        metric = k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE).getBoolean(
                "IS_METRIC", false);

        tankSize = view.findViewById(R.id.tank_size);
        foamConcentrate = view.findViewById(R.id.foam_concentrate);
        dischargeTime = view.findViewById(R.id.foam_discharge_time);
        // The options are set before restoreInputs, at the end of this method, writes a
        // concentrate into the same view.
        foamConcentrate.setLongValues(concentrateOptions);
        surfaceDensity = view.findViewById(R.id.full_surface_application_density);
        surfaceArea = view.findViewById(R.id.full_surface_square_footage);
        applicationRate = view.findViewById(R.id.full_surface_application_rate);
        flowRate = view.findViewById(R.id.foam_concentrate_flow_rate);
        concentrateVolume = view.findViewById(R.id.foam_concentrate_volume_required);
        volumePerInch = view.findViewById(R.id.volume_per_inch_of_tank_height);
        volumePerFoot = view.findViewById(R.id.volume_per_foot_of_tank_height);
        resultView = view.findViewById(R.id.result);
        emailButton = view.findViewById(R.id.email);
        calculateButton = view.findViewById(R.id.calculate);
        focusStub = view.findViewById(R.id.focus_stub);

        // Runs after every view has been found, because it sets a unit on each of them.
        updateUnits();
        view.invalidate();

        calculateButton.setOnClickListener(new CalculateClickListener(this));

        foamConcentrate.getEditView().setOnClickListener(new ConcentrateClickListener(this));
        InputChangeListener changeListener = new ValueChangeListener(this);
        // Only the tank size has a change listener, so only edits to it hide the result.
        tankSize.setValueChangedListener(changeListener);

        // Clicking the discharge time view only moves focus to the stub; its value is fixed.
        dischargeTime.setOnClickListener(new FocusStubClickListener(this));

        // the focus listener hides the keyboard when the stub receives focus
        focusStub.setOnFocusChangeListener(new FocusStubFocusListener(this));
        emailButton.setOnClickListener(new EmailClickListener(this));

        // On first creation inputs is a fresh FoamInput, so the views get its default values.
        restoreInputs();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        // The tip is shown until its OK button has stored IS_FOAM_TIP as true.
        super.d(savedInstanceState);
        //Set the title in the ActionBar
        u aca = (u) k();
        if (aca != null && aca.g() != null)
            aca.g().a(R.string.foam_calc_title);
        if (!k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE).getBoolean(
                "IS_FOAM_TIP", false)) {
            showTipDialog();
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putLong("tankSize", tankSize.getLongValue());
        outState.putLong("foamConcentrate", foamConcentrate.getLongValue());
        outState.putLong("foamDischargeTime", dischargeTime.getLongValue());
        outState.putBoolean("calculate", resultView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void h(Bundle savedInstanceState) {
        super.h(savedInstanceState);
        boolean calculate = false;
        if (savedInstanceState != null) {
            inputs.tankSize = savedInstanceState.getLong("tankSize", Long.MIN_VALUE);
            inputs.foamConcentrate = savedInstanceState.getLong("foamConcentrate", Long.MIN_VALUE);
            inputs.dischargeTime = savedInstanceState.getLong("foamDischargeTime", 65L);
            calculate = savedInstanceState.getBoolean("calculate", false);
        }
        restoreInputs();
        if (calculate)
            calculate();
    }
}
