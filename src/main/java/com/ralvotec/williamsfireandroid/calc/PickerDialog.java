/*
 * A single-choice list dialog. newInstance packs the title, preselected index and values into the
 * arguments Bundle, and onCreateDialog reads them back to build an AlertDialog. A tap dismisses
 * the dialog and reports the tapped position to the host activity, which must implement
 * PickerListener, or the cast in onClick throws ClassCastException.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.n;

/**
 * Lets the user pick one of a list of values. The choice goes to the activity's onSelect, which
 * hands it on to the calculator.
 */
public class PickerDialog extends n implements DialogInterface.OnClickListener {

    /**
     * Integer.MIN_VALUE as the selected index checks no value.
     */
    public static PickerDialog newInstance(String title, int selectedIndex, String[] values) {
        // All three values go into the arguments Bundle, and onCreateDialog reads them back under
        // the same keys.
        PickerDialog dialog = new PickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("selectedIndex", selectedIndex);
        arguments.putStringArray("values", values);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int selectedIndex = getArguments().getInt("selectedIndex");
        // The Integer.MIN_VALUE mark becomes -1, which setSingleChoiceItems takes as no checked
        // row; any other index is checked as given.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setSingleChoiceItems(getArguments().getStringArray("values"),
                        selectedIndex == Integer.MIN_VALUE ? -1 : selectedIndex, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the choice is reported. which is the tapped position in
        // the values array.
        dismiss();
        ((PickerListener) getActivity()).onSelect(which);
    }
}
