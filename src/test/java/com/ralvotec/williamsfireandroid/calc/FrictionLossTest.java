/*
 * Drives the friction-loss calculator of CalcActivity under Robolectric: the first-run tip, the
 * hose-diameter picker, and the two input forms a diameter chooses. Picker rows 0 to 2 give the
 * hose-lays form and row 4 gives the large-hose form. Each test opens the screen through open()
 * and answers the picker, then types values into the fields listed in the id arrays. It calculates
 * by tapping Calculate or by pressing Done. It then checks the formatted results, the focus, what
 * is visible, the emailed report or the state kept across recreation.
 */
package com.ralvotec.williamsfireandroid.calc;

import static com.ralvotec.williamsfireandroid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralvotec.williamsfireandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrictionLossTest {

    /**
     * Input ids in the order typeAll fills them; every hose-lays test passes its values in this
     * order.
     */
    private static final int[] LAY_INPUTS = {R.id.total_flow, R.id.number_lays, R.id.length_lays, R.id.elevation_change};
    /**
     * Result ids in the order assertResult compares them with the expected texts.
     */
    private static final int[] LAY_RESULTS = {R.id.approximate_total_volume, R.id.approximate_total_weight, R.id.total_pressure_loss};
    /**
     * Large-hose inputs; elevation_change is shared with the lays form and is last in both arrays,
     * which is why the tests press Done on it.
     */
    private static final int[] LARGE_INPUTS = {R.id.flow_rate, R.id.individual_hose_length,
            R.id.total_run_length, R.id.first_hose_inlet_pressure, R.id.elevation_change};
    private static final int[] LARGE_RESULTS = {R.id.number_of_hoses, R.id.coupling_loss,
            R.id.elevation_loss, R.id.discharge_pressure, R.id.total_line_pressure_loss};

    /** Opens the calculator, whose picker opens by itself, and picks the diameter. */
    private static ActivityController<CalcActivity> open(boolean metric, int diameter) {
        // With true as the last argument the picker is the first dialog, as in the second half of
        // the first test; with false the tip comes first and must be closed before picking.
        ActivityController<CalcActivity> controller = openCalc(1, metric, true);
        pick(diameter);
        return controller;
    }

    /**
     * Loops over ids, not values: fewer values than ids throws ArrayIndexOutOfBoundsException,
     * extra values are ignored, and an empty string leaves that field blank, which the empty-field
     * test relies on.
     */
    private static void typeAll(CalcActivity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++)
            type(activity, ids[i], values[i]);
    }

    @Test
    public void tipShowsOnceThenItsOkOpensThePicker() {
        openCalc(1, false, false);
        closeTipWithOk(R.string.tip_friction_loss);
        // The tip's Ok stores the flag; false as the default means a missing key fails the check.
        assertTrue(prefs().getBoolean("IS_FRICTION_LOSS_TIP", false));
        AlertDialog picker = dialog();
        // The picker lists five diameters; in imperial the first is 1.75.
        assertEquals(5, picker.getListView().getCount());
        assertEquals("1.75", picker.getListView().getItemAtPosition(0));

        // Reopened with true, the picker shows at once, and in metric its first row reads 45
        // instead of 1.75.
        ActivityController<CalcActivity> again = openCalc(1, true, true);
        assertEquals("45", dialog().getListView().getItemAtPosition(0));
        assertEquals("Fire Hose Friction Loss", again.get().getActionBar().getTitle().toString());
    }

    @Test
    public void hoseLaysImperial() {
        // Row 1 is 2.5 inches, as the report check below confirms.
        CalcActivity activity = open(false, 1).get();
        assertEquals("gpm", unit(activity, R.id.total_flow));
        typeAll(activity, LAY_INPUTS, "500", "2", "1000", "20");
        tap(activity, R.id.calculate);
        // Results come back grouped with commas and with one decimal, as in 4,253.4.
        assertResult(activity, LAY_RESULTS, "510.0", "4,253.4", "133.7");

        tap(activity, R.id.email);
        String report = emailText(activity);
        // The report quotes each input and result with its unit and ends with the total pressure
        // loss.
        assertTrue(report, report.contains("Hose diameter = 2.5\";"));
        assertTrue(report, report.contains("Total flow = 500 gpm;"));
        assertTrue(report, report.contains("Total pressure loss = 133.7 psi."));
    }

    @Test
    public void hoseLaysMetricCalculateOnDone() {
        CalcActivity activity = open(true, 1).get();
        typeAll(activity, LAY_INPUTS, "2000", "2", "300", "6");
        // Done on the last field calculates without tapping Calculate.
        field(activity, R.id.elevation_change).getEditView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertResult(activity, LAY_RESULTS, "1,991.0", "1,991.0", "1,006.0");
    }

    @Test
    public void largeHoseImperial() {
        CalcActivity activity = open(false, 4).get();
        // Row 4 replaces the lays form, so its total_flow field is gone from the view tree.
        assertNull(activity.findViewById(R.id.total_flow));
        // no result yet: Email sends nothing
        tap(activity, R.id.email);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The expected values check out: 2000 / 100 = 20 hoses, and the discharge pressure is the
        // inlet pressure less the total loss, 200 - 172.3 = 27.7.
        typeAll(activity, LARGE_INPUTS, "1000", "100", "2000", "200", "10");
        field(activity, R.id.elevation_change).getEditView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertResult(activity, LARGE_RESULTS, "20", "8.0", "4.3", "27.7", "172.3");

        tap(activity, R.id.email);
        String report = emailText(activity);
        // The report writes the diameter with one decimal, 5.0, though the field shows 5 after the
        // same pick.
        assertTrue(report, report.contains("Hose diameter = 5.0\";"));
        // A count carries # as its unit.
        assertTrue(report, report.contains("Number of hoses = 20 #;"));
        assertTrue(report, report.contains("Total pressure loss = 172.3 psi."));
    }

    @Test
    public void largeHoseMetric() {
        CalcActivity activity = open(true, 4).get();
        // Metric pressures are labelled kpa.
        assertEquals("kpa", unit(activity, R.id.first_hose_inlet_pressure));
        typeAll(activity, LARGE_INPUTS, "4000", "30", "600", "1400", "3");
        tap(activity, R.id.calculate);
        // Again 600 / 30 = 20 hoses and 1,400 - 1,303.4 = 96.6 at discharge; the hose count has no
        // decimal.
        assertResult(activity, LARGE_RESULTS, "20", "61.6", "29.4", "96.6", "1,303.4");
    }

    @Test
    public void emptyFieldTakesTheFocusAndEditsHideTheResult() {
        CalcActivity activity = open(false, 0).get();
        typeAll(activity, LAY_INPUTS, "500", "2", "", "20");
        // Calculate with length_lays blank gives that field the focus and leaves the result
        // hidden.
        tap(activity, R.id.calculate);
        assertTrue(field(activity, R.id.length_lays).getEditView().isFocused());
        assertEquals(View.GONE, activity.findViewById(R.id.result).getVisibility());

        type(activity, R.id.length_lays, "100");
        tap(activity, R.id.calculate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result).getVisibility());
        // Any edit after a result hides it again, so no result stays on screen for inputs it was
        // not worked from.
        type(activity, R.id.total_flow, "600");
        assertEquals(View.GONE, activity.findViewById(R.id.result).getVisibility());

        // A second open in the same test gives a fresh activity; the large form handles a blank
        // inlet pressure the same way.
        CalcActivity large = open(false, 4).get();
        typeAll(large, LARGE_INPUTS, "1000", "100", "2000", "", "10");
        tap(large, R.id.calculate);
        assertTrue(field(large, R.id.first_hose_inlet_pressure).getEditView().isFocused());
        assertEquals(View.GONE, large.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void changingTheDiameterSwapsTheCalculator() {
        CalcActivity activity = open(false, 2).get();
        assertNotNull(activity.findViewById(R.id.total_flow));
        // Clicking the diameter field reopens the picker with the current row, 2, checked.
        field(activity, R.id.hose_diameter).getEditView().performClick();
        idle();
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        // Row 4 swaps in the large form: total_flow goes, flow_rate appears, and the field shows
        // the diameter as 5.
        pick(4);
        assertEquals("5", text(activity, R.id.hose_diameter));
        assertNull(activity.findViewById(R.id.total_flow));
        assertNotNull(activity.findViewById(R.id.flow_rate));
        field(activity, R.id.hose_diameter).getEditView().performClick();
        idle();
        pick(0);
        assertNotNull(activity.findViewById(R.id.total_flow));
        // Going back to row 0 restores the lays form with its Calculate button visible.
        assertFalse(activity.findViewById(R.id.calculate).getVisibility() != View.VISIBLE);
    }

    @Test
    public void recreationKeepsDiameterInputsAndResult() {
        ActivityController<CalcActivity> lays = open(false, 1);
        typeAll(lays.get(), LAY_INPUTS, "500", "2", "1000", "20");
        tap(lays.get(), R.id.calculate);
        // recreate() rebuilds the activity. The picked diameter, the typed inputs (still grouped,
        // as 1,000) and the results must all come back without typing or calculating again.
        lays.recreate();
        idle();
        assertEquals("2.5", text(lays.get(), R.id.hose_diameter));
        assertEquals("1,000", text(lays.get(), R.id.length_lays));
        assertResult(lays.get(), LAY_RESULTS, "510.0", "4,253.4", "133.7");

        ActivityController<CalcActivity> large = open(true, 4);
        typeAll(large.get(), LARGE_INPUTS, "4000", "30", "600", "1400", "3");
        tap(large.get(), R.id.calculate);
        large.recreate();
        idle();
        // Metric row 4 reads 127, and the report after recreation gives it in mm; Email still
        // sends because the result survived.
        assertEquals("127", text(large.get(), R.id.hose_diameter));
        assertEquals("1,400", text(large.get(), R.id.first_hose_inlet_pressure));
        assertResult(large.get(), LARGE_RESULTS, "20", "61.6", "29.4", "96.6", "1,303.4");
        tap(large.get(), R.id.email);
        assertTrue(emailText(large.get()).contains("Hose diameter = 127 mm;"));
    }
}
