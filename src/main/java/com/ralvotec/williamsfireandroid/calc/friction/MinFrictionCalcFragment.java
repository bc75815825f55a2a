/*
 * Computes friction loss for a set of hose lays. Four numeric fields (total flow, number of lays,
 * lay length and elevation change) are read as longs and checked for emptiness. They are then
 * packed into a LayInput with the hose size taken from a FrictionLossFragment and passed to
 * CalcFormulas.calculateFriction. The LayResult fills three output fields and swaps the calculate
 * button for the result panel; a later edit, through ValueChangeHandler, swaps them back so a
 * stale result is hidden. Small listener classes call back into the package-private calculate,
 * showCalculateButton and sendEmail. Units follow a stored metric flag, and saved state keeps the
 * inputs plus whether a result was showing.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.ralvotec.williamsfireandroid.calc.InputChangeListener;
import com.ralvotec.williamsfireandroid.calc.LayInput;
import com.ralvotec.williamsfireandroid.calc.LayResult;
import com.ralvotec.williamsfireandroid.calc.ValueView;

public class MinFrictionCalcFragment extends CalcFragment {
    /**
     * These hold the last input and result, kept so sendEmail can report the most recent
     * calculation.
     */
    private LayResult result;
    private LayInput input;
    /**
     * This is the focus target after a calculation, and its focus listener hides the soft
     * keyboard. It is package-private because StubFocusListener reads its window token.
     */
    View focusStub;
    private ValueView totalFlow, numberLays, lengthLays, elevationChange, totalVolume, totalWeight, totalPressureLoss;
    private View resultView;
    private Button calculateButton, emailButton;
    /**
     * Read from shared preferences in a(View, Bundle); it picks the unit labels and is passed to
     * both the formula and the email report.
     */
    private boolean metric;

    /**
     * Example: with metric true, flow reads lpm and pressure loss reads kpa; otherwise they read
     * gpm and psi. The lay count has no unit.
     */
    private void updateUnits() {
        totalFlow.setUnit(metric ? "lpm" : "gpm");
        numberLays.setUnit("");
        lengthLays.setUnit(metric ? "m" : "ft");
        elevationChange.setUnit(metric ? "m" : "ft");
        totalVolume.setUnit(metric ? "liters" : "gallons");
        totalWeight.setUnit(metric ? "kg" : "lbs");
        totalPressureLoss.setUnit(metric ? "kpa" : "psi");
    }

    final void calculate() {
        if (validateInputs()) {
            // Moves focus off the edit fields, so StubFocusListener closes the keyboard before the
            // results appear.
            focusStub.requestFocus();
            input = new LayInput();
            // The cast fails with ClassCastException unless i() returns a FrictionLossFragment.
            input.hoseSizeIndex = ((FrictionLossFragment)i()).getHoseDiameter().getSelectedIndex();
            input.totalFlow = totalFlow.getLongValue();
            input.numberOfLays = numberLays.getLongValue();
            input.layLength = lengthLays.getLongValue();
            input.elevationChange = elevationChange.getLongValue();
            // Long.MIN_VALUE marks an empty field, so the formula runs only when all four fields
            // hold numbers.
            if (input.totalFlow != Long.MIN_VALUE && input.numberOfLays != Long.MIN_VALUE && input.layLength != Long.MIN_VALUE && input.elevationChange != Long.MIN_VALUE) {
                result = CalcFormulas.calculateFriction(metric, input);
                showResult(result);
            }
        }
    }

    final void showCalculateButton() {
        // The views are null until a(View, Bundle) binds them, so a call to update() before that
        // does nothing.
        if (resultView != null && calculateButton != null) {
            resultView.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
        }
    }

    final void sendEmail() {
        // Reports the input and result stored by the last successful calculate().
        ReportUtils.emailLaysCalc(j(), metric, input, result);
    }

    private void showResult(LayResult result) {
        totalVolume.setValueText(result.totalVolume);
        totalWeight.setValueText(result.totalWeight);
        totalPressureLoss.setValueText(result.totalPressureLoss);
        resultView.setVisibility(View.VISIBLE);
        calculateButton.setVisibility(View.GONE);
    }

    public static MinFrictionCalcFragment newInstance() {
        return new MinFrictionCalcFragment();
    }

    // Long.MIN_VALUE marks an empty field; the first empty one gets the focus
    public boolean validateInputs() {
        boolean ok = true;
        if (totalFlow.getLongValue() == Long.MIN_VALUE) {
            ok = false;
            totalFlow.getEditView().requestFocus();
        } else if (numberLays.getLongValue() == Long.MIN_VALUE) {
            ok = false;
            numberLays.getEditView().requestFocus();
        } else if (lengthLays.getLongValue() == Long.MIN_VALUE) {
            ok = false;
            lengthLays.getEditView().requestFocus();
        } else if (elevationChange.getLongValue() == Long.MIN_VALUE) {
            ok = false;
            elevationChange.getEditView().requestFocus();
        }

        return ok;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.min_friction_calc_fragment, container, false);
    }

    @Override
    public void update() {
        showCalculateButton();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The metric flag is read once here, so a change to the stored preference shows only after
        // this method runs again.
        SharedPreferences sharedPref = this.k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE);
        metric = sharedPref.getBoolean("IS_METRIC", false);
        totalFlow = view.findViewById(R.id.total_flow);
        numberLays = view.findViewById(R.id.number_lays);
        lengthLays = view.findViewById(R.id.length_lays);
        elevationChange = view.findViewById(R.id.elevation_change);
        totalVolume = view.findViewById(R.id.approximate_total_volume);
        totalWeight = view.findViewById(R.id.approximate_total_weight);
        totalPressureLoss = view.findViewById(R.id.total_pressure_loss);
        resultView = view.findViewById(R.id.result);
        emailButton  = view.findViewById(R.id.email);
        calculateButton = view.findViewById(R.id.calculate);
        focusStub = view.findViewById(R.id.focus_stub);
        updateUnits();
        // One shared handler covers all four inputs, so editing any of them hides the result.
        InputChangeListener listener = new ValueChangeHandler(this);
        totalFlow.setValueChangedListener(listener);
        numberLays.setValueChangedListener(listener);
        lengthLays.setValueChangedListener(listener);
        elevationChange.setValueChangedListener(listener);
        // The signed flag lets the elevation change be negative.
        elevationChange.getEditView().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Next on the first three fields moves to the following field; Done on the last one
        // triggers calculate() through CalculateOnEnterListener.
        totalFlow.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        numberLays.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        lengthLays.getEditView().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        elevationChange.getEditView().setImeOptions(EditorInfo.IME_ACTION_DONE);
        elevationChange.getEditView().setOnEditorActionListener(new CalculateOnEnterListener(this));
        calculateButton.setOnClickListener(new CalculateClickListener(this));
        focusStub.setOnFocusChangeListener(new StubFocusListener(this));
        emailButton.setOnClickListener(new EmailClickListener(this));
        totalFlow.requestFocus();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Empty fields are saved as Long.MIN_VALUE, the same marker used below when a key is
        // missing on restore.
        outState.putLong("totalFlow", totalFlow.getLongValue());
        outState.putLong("numberLays", numberLays.getLongValue());
        outState.putLong("lengthLays", lengthLays.getLongValue());
        outState.putLong("elevationChange", elevationChange.getLongValue());
        // Only whether a result was visible is saved, not the result itself; h recomputes it from
        // the restored inputs.
        outState.putBoolean("calculate", resultView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void h(Bundle savedInstanceState) {
        // This method uses the views bound in a(View, Bundle), so that method must have run first.
        super.h(savedInstanceState);
        // Elevation defaults to 0 rather than empty, which matches the 0L fallback used when
        // restoring it.
        elevationChange.setDefaultLongValue(0L);
        if (savedInstanceState != null) {
            totalFlow.setLongValue(savedInstanceState.getLong("totalFlow", Long.MIN_VALUE));
            numberLays.setLongValue(savedInstanceState.getLong("numberLays", Long.MIN_VALUE));
            lengthLays.setLongValue(savedInstanceState.getLong("lengthLays", Long.MIN_VALUE));
            elevationChange.setLongValue(savedInstanceState.getLong("elevationChange", 0L));
            // Recalculating rebuilds input and result from the restored fields and shows the
            // result panel again.
            if (savedInstanceState.getBoolean("calculate", false)) {
                calculate();
            }
        }
    }
}
