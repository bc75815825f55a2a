/*
 * Robolectric tests of the contact form, driven by calling onOptionsItemSelected with toolbar menu
 * items. Sending with empty fields swaps in error hints. An invalid email turns the email text
 * red, starts nothing and keeps the form open, and this state survives recreation. A valid form
 * starts a chooser that wraps a mailto ACTION_SENDTO email and then finishes. The phone item is
 * enabled only when a dialer resolves, and the home item finishes the form.
 */
package com.ralvotec.williamsfireandroid;

import static com.ralvotec.williamsfireandroid.Screens.installDialer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    private static EditText edit(ContactActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static MenuItem item(ContactActivity activity, int id) {
        // Items are found through the activity's Toolbar menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static void choose(ContactActivity activity, int id) {
        // The handler is called directly instead of clicking, so no looper idling is needed.
        activity.onOptionsItemSelected(item(activity, id));
    }

    @Test
    public void invalidFormIsFlaggedAndKeptAcrossRecreation() {
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class).setup();
        ContactActivity form = controller.get();
        int red = form.getColor(R.color.incorrect_red);
        choose(form, R.id.menu_send);
        assertEquals(form.getString(R.string.contact_wrong_name), edit(form, R.id.name_edit).getHint().toString());
        assertEquals(form.getString(R.string.contact_wrong_email), edit(form, R.id.email_edit).getHint().toString());
        // An empty required field shows its error hint in the transparent red.
        assertEquals(form.getColor(R.color.incorrect_red_transparent), edit(form, R.id.email_edit).getCurrentHintTextColor());

        edit(form, R.id.name_edit).setText("Pat");
        edit(form, R.id.email_edit).setText("not-an-email");
        choose(form, R.id.menu_send);
        // A typed but invalid email is flagged by the red text colour, and its hint returns to the
        // normal one.
        assertEquals(red, edit(form, R.id.email_edit).getCurrentTextColor());
        assertEquals(form.getString(R.string.contact_email), edit(form, R.id.email_edit).getHint().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        // After recreation, the typed text and the red flag on the email stay, while the name,
        // which was valid, stays black.
        controller.recreate();
        form = controller.get();
        assertEquals("Pat", edit(form, R.id.name_edit).getText().toString());
        assertEquals("not-an-email", edit(form, R.id.email_edit).getText().toString());
        assertEquals(red, edit(form, R.id.email_edit).getCurrentTextColor());
        assertEquals(Color.BLACK, edit(form, R.id.name_edit).getCurrentTextColor());
    }

    @Test
    public void validFormIsEmailedAndCloses() {
        ContactActivity form = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals(form.getString(R.string.contact_title), form.getActionBar().getTitle().toString());
        edit(form, R.id.name_edit).setText("Pat <Lee>");
        edit(form, R.id.email_edit).setText("pat@example.com");
        edit(form, R.id.phone_edit).setText("555-0100");
        edit(form, R.id.notes_edit).setText("Call me");
        choose(form, R.id.menu_send);

        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(form.getString(R.string.contact_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Each field is written as a label and value ending in ";", the last one ends in ".", and
        // the angle brackets are kept as typed.
        assertEquals("Contact information\nName: Pat <Lee>;\nEmail: pat@example.com;\nPhone: 555-0100;\nNotes: Call me.",
                email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void phoneItemDialsOnlyWithADialer() {
        ContactActivity noDialer = Robolectric.buildActivity(ContactActivity.class).setup().get();
        MenuItem phone = item(noDialer, R.id.menu_phone);
        assertFalse(phone.isEnabled());
        // A disabled item's icon is drawn at alpha 127 out of 255.
        assertEquals(127, phone.getIcon().getAlpha());

        // The dialer is installed before the second form is built, so that form is set up with a
        // dialer that resolves and the item is enabled.
        installDialer();
        ContactActivity form = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(item(form, R.id.menu_phone).isEnabled());
        choose(form, R.id.menu_phone);
        Intent dial = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+18005550100", dial.getDataString());

    }

    @Test
    public void upArrowClosesTheForm() {
        ContactActivity form = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The up arrow is the android.R.id.home menu item.
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertTrue(form.isFinishing());
    }
}
