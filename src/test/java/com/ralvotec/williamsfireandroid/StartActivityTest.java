/*
 * Robolectric tests of the main menu. They cover resolving the launcher, screen-view hits logged
 * under the "Tracker" tag, the unit buttons that toggle their drawables and persist IS_METRIC, the
 * intents the buttons start with TYPE_CALC 0 or 1, the emergency button that is enabled only when
 * a dialer exists, and a calculator that closes when started without a type.
 */
package com.ralvotec.williamsfireandroid;

import static com.ralvotec.williamsfireandroid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;

import com.ralvotec.williamsfireandroid.calc.CalcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * A hit is a Tracker log line holding both "cd=<screen>," and "t=screenview". The trailing
     * comma stops "Main Menu" from matching a longer screen name that starts with it.
     */
    private static int hitsFor(String screen) {
        int hits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
            if (item.msg.contains("cd=" + screen + ",") && item.msg.contains("t=screenview"))
                hits++;
        return hits;
    }

    private static int background(View button) {
        // Returns the resource id the button's background drawable was loaded from, so enabled and
        // disabled drawables can be compared.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** The README's start: the manifest's launcher activity, with its application. */
    @Test
    public void launcherOpensMainMenu() throws Exception {
        // The launcher intent is limited to this package, and the activity is built from the class
        // name the package manager resolves.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        // These lines only print the application, the activity and the button labels; nothing is
        // asserted on them.
        System.out.println(activity.getApplication().getClass().getSimpleName() + " / " + activity.getClass().getSimpleName());
        for (int id : new int[]{R.id.fire_hose_button, R.id.foam_calc_button, R.id.metric_button,
                R.id.imperial_button, R.id.emergency_response_button, R.id.contact_button}) {
            System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
        }
        assertEquals(StartActivity.class, activity.getClass());
        assertEquals("Fire Calculators", info.loadLabel(activity.getPackageManager()).toString());
        // Setup logs one hit, and a pause followed by a resume adds exactly one more.
        assertEquals(1, hitsFor("Main Menu"));
        controller.pause().resume();
        assertEquals(2, hitsFor("Main Menu"));
    }

    @Test
    public void unitButtonsStoreTheChoiceForTheCalculators() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity menu = controller.get();
        // Imperial is the starting choice.
        assertEquals(R.drawable.button_right_enabled, background(menu.findViewById(R.id.imperial_button)));
        tap(menu, R.id.metric_button);
        assertEquals(R.drawable.button_left_enabled, background(menu.findViewById(R.id.metric_button)));
        assertEquals(R.drawable.button_right_disabled, background(menu.findViewById(R.id.imperial_button)));
        tap(menu, R.id.foam_calc_button);
        // The foam calculator is built from the intent the menu started, so it reads the stored
        // metric choice and shows "m".
        CalcActivity foam = Robolectric.buildActivity(CalcActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("m", unit(foam, R.id.tank_size));

        // Each recreation must show the last choice again, which proves that it was stored.
        controller.recreate();
        assertEquals(R.drawable.button_left_enabled, background(controller.get().findViewById(R.id.metric_button)));
        tap(controller.get(), R.id.imperial_button);
        assertEquals(R.drawable.button_left_disabled, background(controller.get().findViewById(R.id.metric_button)));
        controller.recreate();
        assertEquals(R.drawable.button_right_enabled, background(controller.get().findViewById(R.id.imperial_button)));
        assertFalse(prefs().getBoolean("IS_METRIC", true));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(menu, R.id.foam_calc_button);
        Intent foam = shadowOf(menu).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), foam.getComponent().getClassName());
        // The -1 fallback makes a missing TYPE_CALC extra fail the check.
        assertEquals(0, foam.getIntExtra("TYPE_CALC", -1));
        tap(menu, R.id.fire_hose_button);
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("TYPE_CALC", -1));
        tap(menu, R.id.contact_button);
        assertEquals(ContactActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emergencyButtonDialsOnlyWithADialer() {
        StartActivity noDialer = Robolectric.buildActivity(StartActivity.class).setup().get();
        View emergency = noDialer.findViewById(R.id.emergency_response_button);
        assertFalse(emergency.isEnabled());
        // Without a dialer, the emergency button is disabled and drawn at half opacity.
        assertEquals(0.5f, emergency.getAlpha(), 0f);

        installDialer();
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(menu.findViewById(R.id.emergency_response_button).isEnabled());
        tap(menu, R.id.emergency_response_button);
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled comes from the emergency_number_trimmed string.
        assertEquals("tel:" + menu.getString(R.string.emergency_number_trimmed), dial.getDataString());
    }

    @Test
    public void calculatorWithoutATypeCloses() {
        // Built without an intent extra, so TYPE_CALC is missing.
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class).setup().get();
        assertTrue(calc.isFinishing());
    }
}
