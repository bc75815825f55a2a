/*
 * Calculates friction loss for the largest hose diameter as a child of FrictionLossFragment.
 * checkInputs focuses the first empty of five inputs. calculate then builds FrictionInputs, takes
 * the hose size index from the parent's diameter view and shows CalcFormulas.frictionResult. Edits
 * or a new diameter call hideResult, which swaps the calculate button back in but keeps the last
 * inputs and result for sendEmail. e(...) saves the five values and the result visibility; h(...)
 * restores them and recalculates if the result was visible.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.ralvotec.williamsfireandroid.R;
import com.ralvotec.williamsfireandroid.ReportUtils;
import com.ralvotec.williamsfireandroid.calc.CalcFormulas;
import com.ralvotec.williamsfireandroid.calc.CalcFragment;
import com.ralvotec.williamsfireandroid.calc.FrictionInputs;
import com.ralvotec.williamsfireandroid.calc.FrictionResult;
import com.ralvotec.williamsfireandroid.calc.InputChangeListener;
import com.ralvotec.williamsfireandroid.calc.ValueView;

public class MaxFrictionFragment extends CalcFragment {

    /**
     * Read from IS_METRIC during view setup. It picks the unit labels and the formulas.
     */
    private boolean metric;
    /**
     * Gets focus before a calculation; its focus listener is MaxFrictionStubFocusListener.
     */
    View focusStub;
    private ValueView flowRate, individualHoseLength, totalRunLength;
    private ValueView firstHoseInletPressure, elevationChange;
    private ValueView numberOfHoses, couplingLoss, elevationLoss;
    private ValueView dischargePressure, totalLinePressureLoss;
    private View resultView;
    private Button calculateButton;
    private Button emailButton;
    /**
     * Null until the first call where all fields are filled, then replaced on each such call.
     */
    private FrictionInputs inputs;
    /**
     * Null until the first valid calculation. hideResult does not clear it.
     */
    private FrictionResult result;

    /**
     * Does nothing until every field is filled. The hose size index is read from the
     * FrictionLossFragment that i() is cast to, so the child must sit under that parent. result
     * changes only when isValid passes.
     */
    final void calculate() {
        if (checkInputs()){
            focusStub.requestFocus();
            inputs = new FrictionInputs();
            inputs.hoseSizeIndex = ((FrictionLossFragment) i()).getHoseDiameter()
                    .getSelectedIndex();
            inputs.flowRate = flowRate.getLongValue();
            inputs.individualHoseLength = individualHoseLength.getLongValue();
            inputs.totalRunLength = totalRunLength.getLongValue();
            inputs.firstHoseInletPressure = firstHoseInletPressure.getLongValue();
            inputs.elevationChange = elevationChange.getLongValue();
            if (inputs.isValid()) {
                result = CalcFormulas.frictionResult(metric, inputs);
                showResult(result);
            }
        }
    }

    /**
     * update() may call this before view setup has assigned the views, so it checks for null.
     */
    final void hideResult() {
        if (resultView != null && calculateButton != null) {
            resultView.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
        }
    }

    final void sendEmail() {
        // Sends nothing until a calculation has set both inputs and result.
        if (inputs != null && result != null)
            ReportUtils.emailFireHoseCalc(j(), metric, inputs, result);
    }

    /**
     * Each label follows metric, for example gpm or lpm and psi or kpa. The number of hoses is
     * always "#".
     */
    private void updateUnits() {
        flowRate.setUnit(metric ? "lpm" : "gpm");
        individualHoseLength.setUnit(metric ? "m" : "ft");
        totalRunLength.setUnit(metric ? "m" : "ft");
        firstHoseInletPressure.setUnit(metric ? "kpa" : "psi");
        elevationChange.setUnit(metric ? "m" : "ft");
        numberOfHoses.setUnit("#");
        couplingLoss.setUnit(metric ? "kpa" : "psi");
        elevationLoss.setUnit(metric ? "kpa" : "psi");
        dischargePressure.setUnit(metric ? "kpa" : "psi");
        totalLinePressureLoss.setUnit(metric ? "kpa" : "psi");
    }

    /**
     * Writes the five result values, then shows the result panel in place of the calculate button.
     */
    private void showResult(FrictionResult result) {
        numberOfHoses.setValueText(result.numberOfHoses);
        couplingLoss.setValueText(result.couplingLoss);
        elevationLoss.setValueText(result.elevationLoss);
        dischargePressure.setValueText(result.dischargePressure);
        totalLinePressureLoss.setValueText(result.totalLinePressureLoss);
        resultView.setVisibility(View.VISIBLE);
        calculateButton.setVisibility(View.GONE);
    }

    /**
     * Takes no arguments: the state comes from the saved bundle and the parent's diameter view.
     */
    public static MaxFrictionFragment newInstance() {
        return new MaxFrictionFragment();
    }

    /**
     * Checks the fields in screen order and focuses only the first empty one (Long.MIN_VALUE).
     * Example: flow rate 500 with an empty hose length focuses the hose length and returns false.
     */
    public boolean checkInputs(){
        boolean allFilled = false;
        if(flowRate.getLongValue() == Long.MIN_VALUE)
            flowRate.getEditView().requestFocus();
        else if(individualHoseLength.getLongValue() == Long.MIN_VALUE)
            individualHoseLength.getEditView().requestFocus();
        else if(totalRunLength.getLongValue() == Long.MIN_VALUE)
            totalRunLength.getEditView().requestFocus();
        else if(firstHoseInletPressure.getLongValue() == Long.MIN_VALUE)
            firstHoseInletPressure.getEditView().requestFocus();
        else if(elevationChange.getLongValue() == Long.MIN_VALUE)
            elevationChange.getEditView().requestFocus();
        else
            allFilled = true;

        return allFilled;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.max_friction_calc_fragment,
                container, false);
    }

    @Override
    public void update() {
        hideResult();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        metric = k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE).getBoolean(
                "IS_METRIC", false);

        flowRate = view.findViewById(R.id.flow_rate);
        individualHoseLength = view.findViewById(R.id.individual_hose_length);
        totalRunLength = view.findViewById(R.id.total_run_length);
        firstHoseInletPressure = view.findViewById(R.id.first_hose_inlet_pressure);
        elevationChange = view.findViewById(R.id.elevation_change);
        numberOfHoses = view.findViewById(R.id.number_of_hoses);
        couplingLoss = view.findViewById(R.id.coupling_loss);
        elevationLoss = view.findViewById(R.id.elevation_loss);
        dischargePressure = view.findViewById(R.id.discharge_pressure);
        totalLinePressureLoss = view.findViewById(R.id.total_line_pressure_loss);
        resultView = view.findViewById(R.id.result);
        emailButton = view.findViewById(R.id.email);
        calculateButton = view.findViewById(R.id.calculate);
        focusStub = view.findViewById(R.id.focus_stub);

        updateUnits();

        //change keyboard button based on which field is being input
        flowRate.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Each middle field gets Next, so the keyboard moves from one field to the following one.
        individualHoseLength.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        totalRunLength.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        firstHoseInletPressure.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        //last view before select button
        elevationChange.getEditView().setImeOptions(EditorInfo.IME_ACTION_DONE);

        // One instance serves all five inputs, since each change only hides the result.
        InputChangeListener updateListener = new MaxFrictionChangeListener(this);
        flowRate.setValueChangedListener(updateListener);
        individualHoseLength.setValueChangedListener(updateListener);
        totalRunLength.setValueChangedListener(updateListener);
        firstHoseInletPressure.setValueChangedListener(updateListener);
        elevationChange.setValueChangedListener(updateListener);

        //signed decimal keyboard, the elevation change may be negative
        elevationChange.getEditView().setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //add action listener for the done button
        elevationChange.getEditView().setOnEditorActionListener(new MaxFrictionEditorListener(this));
        // The button, like Done on the last field, runs the same calculate.
        calculateButton.setOnClickListener(new MaxFrictionCalculateListener(this));
        focusStub.setOnFocusChangeListener(new MaxFrictionStubFocusListener(this));

        emailButton.setOnClickListener(new MaxFrictionEmailListener(this));

        // Flow rate comes first in checkInputs order, so entry starts there.
        flowRate.requestFocus();

    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putLong("flowRate", flowRate.getLongValue());
        outState.putLong("individualHoseLength", individualHoseLength.getLongValue());
        outState.putLong("totalRunLength", totalRunLength.getLongValue());
        outState.putLong("firstHoseInletPressure", firstHoseInletPressure.getLongValue());
        outState.putLong("elevationChange", elevationChange.getLongValue());
        outState.putBoolean("calculate", resultView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void h(Bundle savedInstanceState) {
        super.h(savedInstanceState);
        // set the default elevation change of 0
        elevationChange.setDefaultLongValue(0L);
        if (savedInstanceState != null) {
            flowRate.setLongValue(
                    savedInstanceState.getLong("flowRate", Long.MIN_VALUE));
            individualHoseLength.setLongValue(
                    savedInstanceState.getLong("individualHoseLength", Long.MIN_VALUE));
            totalRunLength.setLongValue(
                    savedInstanceState.getLong("totalRunLength", Long.MIN_VALUE));
            firstHoseInletPressure.setLongValue(
                    savedInstanceState.getLong("firstHoseInletPressure", Long.MIN_VALUE));
            elevationChange.setLongValue(
                    savedInstanceState.getLong("elevationChange", 0));
            boolean calculate = savedInstanceState.getBoolean("calculate", false);
            if (calculate)
                calculate();
        }
    }
}
