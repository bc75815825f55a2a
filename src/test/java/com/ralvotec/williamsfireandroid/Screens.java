/*
 * Shared steps for the Robolectric tests. They seed the preferences, open a calculator, reach into
 * ValueView fields, drive dialogs and read started intents. Clicks and dialog actions are followed
 * by idle so that work queued on the main looper, such as showing a dialog, runs before the test
 * checks.
 */
package com.ralvotec.williamsfireandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvotec.williamsfireandroid.calc.CalcActivity;
import com.ralvotec.williamsfireandroid.calc.ValueView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user: open screens, type, tap, pick. */
public final class Screens {

    public static SharedPreferences prefs() {
        // This is the preferences file whose IS_METRIC and tip flags the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE);
    }

    public static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a calculator, as the main menu does, with the given units and tips seen. */
    public static ActivityController<CalcActivity> openCalc(int type, boolean metric, boolean tipsSeen) {
        // commit writes synchronously, so the activity reads these flags at setup. A tipsSeen of
        // false makes the calculator show its tip.
        prefs().edit().putBoolean("IS_METRIC", metric).putBoolean("IS_FOAM_TIP", tipsSeen)
                .putBoolean("IS_FRICTION_LOSS_TIP", tipsSeen).commit();
        // TYPE_CALC selects the calculator: 0 is foam and 1 is fire hose, as the main menu's
        // buttons send.
        ActivityController<CalcActivity> controller = Robolectric.buildActivity(CalcActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalcActivity.class).putExtra("TYPE_CALC", type)).setup();
        idle();
        return controller;
    }

    /** Installs an app that handles ACTION_DIAL for tel: numbers. */
    public static void installDialer() {
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        // The component is registered first, and then a filter for ACTION_DIAL with the tel scheme
        // is added. CATEGORY_DEFAULT is needed because implicit activity intents are matched only
        // against filters that include it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        // addIntentFilterForActivity declares a checked exception. It is rethrown as
        // AssertionError so that callers need no throws clause.
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static ValueView field(Activity activity, int id) {
        return (ValueView) activity.findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return field(activity, id).getEditView().getText().toString();
    }

    public static String unit(Activity activity, int id) {
        // The unit label is the R.id.unit TextView inside the field.
        return ((TextView) field(activity, id).findViewById(R.id.unit)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        field(activity, id).getEditView().setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static AlertDialog dialog() {
        // This is the latest dialog shown, and it must be an AlertDialog or the cast throws.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static CharSequence message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    /** Checks the showing tip's message, that Back keeps it open, then closes it with OK. */
    public static void closeTipWithOk(int messageId) {
        AlertDialog tip = dialog();
        assertEquals(tip.getContext().getString(messageId), message(tip).toString());
        // A Back press is a down event followed by an up event. If the dialog is still showing
        // after it, the dialog is not cancelable.
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(tip.isShowing());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(tip.isShowing());
    }

    /** Checks that the result block shows and each result field's text. */
    public static void assertResult(Activity activity, int[] ids, String... expected) {
        // The result block must be visible. expected is read in the same order as ids and must
        // have at least as many entries.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result).getVisibility());
        for (int i = 0; i < ids.length; i++)
            assertEquals(expected[i], text(activity, ids[i]));
    }

    /** Chooses an entry of the open picker. */
    public static void pick(int index) {
        AlertDialog picker = dialog();
        // A click on the list row reaches the single-choice listener, so PickerDialog.onClick
        // receives index.
        picker.getListView().performItemClick(null, index, index);
        idle();
    }

    /** The text of the email the last report started, from the chooser the activity started. */
    public static String emailText(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so one report can be read only
        // once. The email is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    }
}
