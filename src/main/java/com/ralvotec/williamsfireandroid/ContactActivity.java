/*
 * Contact form screen with name, email, phone and notes fields, plus toolbar actions to go back,
 * dial a fixed number or send. Sending requires non-empty name and email and an email that matches
 * Patterns.EMAIL_ADDRESS. A valid form is turned into an HTML summary, passed to
 * ReportUtils.sendEmail, and the screen closes. An empty required field gets a red hint, and a
 * malformed email gets red text. onSaveInstanceState stores the text and the red-text flags under
 * the same keys onCreate reads back.
 */
package com.ralvotec.williamsfireandroid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

public class ContactActivity extends BaseActivity {

    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText notesField;

    @Override
    protected String getTrackerScreenName(){
        return "Contact Brightwater";
    }

    @Override
    public void onThemeChanged(int color){}

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar appToolbar = findViewById(R.id.toolbar);
        a(appToolbar);
        android.support.v7.a.a actionBar = g();
        if(actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
            actionBar.a(R.string.contact_title);
        }

        // find and restore views
        nameField = findViewById(R.id.name_edit);
        emailField = findViewById(R.id.email_edit);
        phoneField = findViewById(R.id.phone_edit);
        notesField = findViewById(R.id.notes_edit);
        // Restores the text after recreation; if INCORRECT_KEY is absent the array is null and the
        // layout's default text colors stay.
        if(savedInstanceState != null){
            nameField.setText(savedInstanceState.getString("NAME_KEY"));
            emailField.setText(savedInstanceState.getString("EMAIL_KEY"));
            phoneField.setText(savedInstanceState.getString("PHONE_KEY"));
            notesField.setText(savedInstanceState.getString("NOTES_KEY"));
            boolean[] brokenFields = savedInstanceState.getBooleanArray("INCORRECT_KEY");
            if(brokenFields != null){
                highlightInvalidFields(brokenFields);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_contact, menu);
        MenuItem phoneItem = menu.findItem(R.id.menu_phone);
        if(phoneItem != null) {
            // Without a dialer the phone item stays in the menu but is disabled, and its icon is
            // dimmed to alpha 127 of 255.
            if (!dialerAvailable) {
                phoneItem.setEnabled(false);
                Drawable phoneIcon = phoneItem.getIcon();
                phoneIcon.setAlpha(127); // 50%
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Every branch, home included, still falls through to super.onOptionsItemSelected, whose
        // result is returned.
        if(item.getItemId() == android.R.id.home)
            finish();
        else if(item.getItemId() == R.id.menu_phone){
            // ACTION_DIAL only opens the dialer with this fixed number filled in; the user must
            // place the call.
            String phoneString = "tel:+18005550100";
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse(phoneString));
            startActivity(phoneIntent);
        } else if(item.getItemId() == R.id.menu_send){
            submitContactForm();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads all four fields and validates only name and email; phone and notes may be empty.
     */
    private void submitContactForm() {
        String nameData = nameField.getText().toString();
        String emailData = emailField.getText().toString();
        String phoneData = phoneField.getText().toString();
        String notesData = notesField.getText().toString();
        // When both are filled, the hints go back to gray before the email check. If either is
        // empty, control skips to the red-hint marking below.
        if(!nameData.isEmpty() && !emailData.isEmpty()){
            nameField.setHintTextColor(getResources().getColor(R.color.gray_text));
            nameField.setHint(R.string.contact_name);
            emailField.setHintTextColor(getResources().getColor(R.color.gray_text));
            emailField.setHint(R.string.contact_email);
            if (Patterns.EMAIL_ADDRESS.matcher(emailData).matches()){
                // Flags are in name, email, phone order, as highlightInvalidFields expects; all
                // false clears any earlier red.
                highlightInvalidFields(new boolean[]{false, false, false});
                StringBuilder contactInfoHtmlBuilder = new StringBuilder();
                contactInfoHtmlBuilder
                        .append("<b>").append(getResources().getString(R.string.contact_info_title)).append("</b>")
                        .append("<br />");
                // user input is escaped before it goes into the HTML body
                contactInfoHtmlBuilder
                        .append(getResources().getString(R.string.contact_name)).append(':').append(" ").append(TextUtils.htmlEncode(nameData)).append(';')
                        .append("<br />");
                contactInfoHtmlBuilder
                        .append(getResources().getString(R.string.contact_email)).append(':').append(" ").append(TextUtils.htmlEncode(emailData)).append(';')
                        .append("<br />");
                contactInfoHtmlBuilder
                        .append(getResources().getString(R.string.contact_phone)).append(':').append(" ").append(TextUtils.htmlEncode(phoneData)).append(';')
                        .append("<br />");
                contactInfoHtmlBuilder
                        .append(getResources().getString(R.string.contact_notes)).append(':').append(" ").append(TextUtils.htmlEncode(notesData));
                // Ends non-blank notes with a period: "Call me" becomes "Call me.", while "Done."
                // is left alone. Blank notes are skipped, so charAt never runs on an empty string.
                if(!notesData.trim().isEmpty()) {
                    char dotCharacter = '.';
                    if (notesData.charAt(notesData.length() - 1) != dotCharacter)
                        contactInfoHtmlBuilder.append(dotCharacter);
                }
                // Html.fromHtml turns the markup into styled text, with a bold title and line
                // breaks between entries.
                ReportUtils.sendEmail(this,
                        Html.fromHtml(contactInfoHtmlBuilder.toString()),
                        getResources().getString(R.string.contact_email_subject));
                // The form closes right after handing the text to sendEmail.
                finish();
                return;
            }
            // Email is filled but malformed, so only the email text turns red, name and phone go
            // back to black, and nothing is sent.
            highlightInvalidFields(new boolean[]{false, true, false});
            return;
        }
        // Reached only when at least one required field is empty. Each empty field gets a red hint
        // and text colors are left unchanged.
        if(nameData.isEmpty()){
            nameField.setHintTextColor(getResources().getColor(R.color.incorrect_red_transparent));
            nameField.setHint(R.string.contact_wrong_name);
        }
        if(emailData.isEmpty()){
            emailField.setHintTextColor(getResources().getColor(R.color.incorrect_red_transparent));
            emailField.setHint(R.string.contact_wrong_email);
        }
    }

    /**
     * Needs at least three entries (name, email, phone); a shorter array throws
     * ArrayIndexOutOfBoundsException. True sets incorrect_red text and false sets black. Notes are
     * never colored.
     */
    private void highlightInvalidFields(boolean[] booleanArray){
        if(booleanArray[0]){
            nameField.setTextColor(getResources().getColor(R.color.incorrect_red));
        } else {
            nameField.setTextColor(Color.BLACK);
        }
        if(booleanArray[1]){
            emailField.setTextColor(getResources().getColor(R.color.incorrect_red));
        } else {
            emailField.setTextColor(Color.BLACK);
        }
        if(booleanArray[2]){
            phoneField.setTextColor(getResources().getColor(R.color.incorrect_red));
        } else {
            phoneField.setTextColor(Color.BLACK);
        }
    }

    /**
     * Field text and the red highlight flags are saved. The keys must match the ones read in
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("NAME_KEY", nameField.getText().toString());
        outState.putString("EMAIL_KEY", emailField.getText().toString());
        outState.putString("PHONE_KEY", phoneField.getText().toString());
        outState.putString("NOTES_KEY", notesField.getText().toString());
        // Each flag is true when a field's current text color equals incorrect_red, so the saved
        // array mirrors what highlightInvalidFields last applied.
        int red = getResources().getColor(R.color.incorrect_red);
        outState.putBooleanArray("INCORRECT_KEY", new boolean[]{nameField.getCurrentTextColor() == red, emailField.getCurrentTextColor() == red, phoneField.getCurrentTextColor() == red});
        super.onSaveInstanceState(outState);
    }
}
