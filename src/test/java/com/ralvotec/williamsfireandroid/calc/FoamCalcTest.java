/*
 * Robolectric tests of the foam calculator (TYPE_CALC 0). They check that the tip shows once and
 * closes only with OK, that imperial and metric tanks give results and email reports matching
 * CalcFormulas.foamResult, that missing inputs draw focus, the keyboard and the picker, that an
 * edit hides the result again, and that inputs and result survive recreation.
 */
package com.ralvotec.williamsfireandroid.calc;

import static com.ralvotec.williamsfireandroid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvotec.williamsfireandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FoamCalcTest {

    /**
     * The result fields in the order assertResult compares them, which is the same order as
     * FoamResult's fields.
     */
    private static final int[] RESULTS = {R.id.full_surface_application_density,
            R.id.full_surface_square_footage, R.id.full_surface_application_rate,
            R.id.foam_concentrate_flow_rate, R.id.foam_concentrate_volume_required,
            R.id.volume_per_inch_of_tank_height, R.id.volume_per_foot_of_tank_height};

    /**
     * Clicking the concentrate field opens its picker, idle lets it show, and pick chooses a row.
     * Index 1 is the 3 % entry.
     */
    private static void calculate(CalcActivity activity, String tank, int concentrateIndex) {
        type(activity, R.id.tank_size, tank);
        field(activity, R.id.foam_concentrate).getEditView().performClick();
        idle();
        pick(concentrateIndex);
        tap(activity, R.id.calculate);
    }

    @Test
    public void tipShowsOnceAndOnlyOkClosesIt() {
        // With tips unseen, the tip shows and OK records IS_FOAM_TIP.
        openCalc(0, false, false);
        closeTipWithOk(R.string.tip_foam);
        assertTrue(prefs().getBoolean("IS_FOAM_TIP", false));

        ActivityController<CalcActivity> again = Robolectric.buildActivity(CalcActivity.class,
                new Intent().putExtra("TYPE_CALC", 0)).setup();
        // The second activity shows no new dialog, so the only dialog shown in this test is the
        // first tip.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Foam Calculator", again.get().getActionBar().getTitle().toString());
    }

    @Test
    public void imperialTankGivesImperialResultsAndReport() {
        CalcActivity activity = openCalc(0, false, true).get();
        assertEquals("ft", unit(activity, R.id.tank_size));
        calculate(activity, "100", 1);
        // For a 100 ft tank, the area is π × 100²/4 = 7,854.0 ft², the rate is 0.16 × 7,854.0 =
        // 1,256.6 gpm, the 3 % flow is 37.7 gpm and the volume is 37.7 × 65 = 2,450.4 gal.
        assertResult(activity, RESULTS, "0.16", "7,854.0", "1,256.6", "37.7", "2,450.4", "4,896.0", "58,751.9");

        tap(activity, R.id.email);
        String report = emailText(activity);
        assertTrue(report, report.contains("Tank size (diameter) = 100 ft;"));
        assertTrue(report, report.contains("Foam concentrate = 3 %;"));
        assertTrue(report, report.contains("Full surface application density = 0.16 gpm/ft2;"));
        assertTrue(report, report.contains("Foam concentrate volume required = 2,450.4 gallons;"));
    }

    @Test
    public void metricTankGivesMetricResultsAndReport() {
        CalcActivity activity = openCalc(0, true, true).get();
        assertEquals("m", unit(activity, R.id.tank_size));
        calculate(activity, "30", 1);
        // For a 30 m tank, the area is π × 30²/4 = 706.9 m², the rate is 6.5 × 706.9 = 4,594.6
        // lpm, and the 3 % flow is 137.8 lpm. One inch of height is 706.9 × 0.0254 × 1000 =
        // 17,954.2 L.
        assertResult(activity, RESULTS, "6.50", "706.9", "4,594.6", "137.8", "8,959.4", "17,954.2", "215,450.4");

        tap(activity, R.id.email);
        String report = emailText(activity);
        assertTrue(report, report.contains("Tank size (diameter) = 30 m;"));
        assertTrue(report, report.contains("Full surface square footage = 706.9 m2;"));
        assertTrue(report, report.contains("Volume per foot of tank height = 215,450.4 liters;"));
    }

    @Test
    public void missingInputsAskForThemAndEditsHideTheResult() {
        CalcActivity activity = openCalc(0, false, true).get();
        // Calculating with nothing entered must focus the tank field and open the picker without
        // showing a result.
        tap(activity, R.id.calculate);
        // no tank size: it takes the focus, then the keyboard; no concentrate: the picker opens
        assertTrue(field(activity, R.id.tank_size).getEditView().isFocused());
        // The keyboard appears only after the looper clock moves on, so the test advances it 200
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(dialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.result).getVisibility());
        // Dismissing here means the later pick uses the new picker that calculate opens.
        dialog().dismiss();

        calculate(activity, "100", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result).getVisibility());
        // Any edit after a result hides the result and shows the calculate button again.
        type(activity, R.id.tank_size, "120");
        assertEquals(View.GONE, activity.findViewById(R.id.result).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calculate).getVisibility());
    }

    @Test
    public void recreationKeepsInputsAndResult() {
        ActivityController<CalcActivity> controller = openCalc(0, false, true);
        calculate(controller.get(), "100", 1);
        controller.recreate();
        // Idling after recreation lets the restored screen finish its queued work before it is
        // read.
        idle();
        CalcActivity activity = controller.get();
        assertEquals("100", text(activity, R.id.tank_size));
        assertEquals("3", text(activity, R.id.foam_concentrate));
        // The discharge time was never typed, so it shows FoamInput's default of 65.
        assertEquals("65", text(activity, R.id.foam_discharge_time));
        assertResult(activity, RESULTS, "0.16", "7,854.0", "1,256.6", "37.7", "2,450.4", "4,896.0", "58,751.9");
    }
}
