/*
 * Exercises ValueView through fields of the calculator that CalcActivity opens for index 0. It
 * covers typed fields that parse to a long and group their digits when the focus leaves, picked
 * fields filled from a titled choice dialog, and layout attributes that make a field a read-only,
 * coloured result.
 */
package com.ralvotec.williamsfireandroid.calc;

import static com.ralvotec.williamsfireandroid.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvotec.williamsfireandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueViewTest {

    @Test
    public void typedValueIsGroupedWhenTheFieldIsLeft() {
        CalcActivity activity = openCalc(0, false, true).get();
        ValueView tank = field(activity, R.id.tank_size);
        // The field needs the focus first, so that moving it to focus_stub counts as leaving the
        // field.
        tank.getEditView().requestFocus();
        type(activity, R.id.tank_size, "12345");
        assertEquals(12345, tank.getLongValue());
        activity.findViewById(R.id.focus_stub).requestFocus();
        // Grouping happens on leaving: 12345 becomes 12,345.
        assertEquals("12,345", text(activity, R.id.tank_size));
        type(activity, R.id.tank_size, "1,234.9");
        // Commas are skipped and the fraction is cut, not rounded: 1,234.9 gives 1234, not 1235.
        assertEquals(1234, tank.getLongValue());
        // no number typed is no value, or the field's default
        type(activity, R.id.tank_size, "-");
        // With no default set, text holding no digits gives Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, tank.getLongValue());
        tank.setDefaultLongValue(0);
        type(activity, R.id.tank_size, "");
        // Once a default is set, an empty field returns it.
        assertEquals(0, tank.getLongValue());

        // Tapping the unit of a typed field moves the focus into its edit view.
        tank.findViewById(R.id.unit).performClick();
        assertTrue(tank.getEditView().isFocused());
    }

    @Test
    public void pickedValueComesFromThePicker() {
        CalcActivity activity = openCalc(0, false, true).get();
        ValueView concentrate = field(activity, R.id.foam_concentrate);
        // For a picked field the unit opens the picker.
        concentrate.findViewById(R.id.unit).performClick();
        idle();
        AlertDialog picker = dialog();
        // The picker's title is the field's label text.
        assertEquals(activity.getString(R.string.foam_concentrate), shadowOf(picker).getTitle().toString());
        ListView list = picker.getListView();
        assertArrayEquals(new Object[]{"1", "3", "6"}, new Object[]{list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)});
        // Nothing is checked before the first pick.
        assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
        pick(1);
        // A pick closes the dialog and fills the field with the chosen text and value.
        assertFalse(picker.isShowing());
        assertEquals("3", text(activity, R.id.foam_concentrate));
        assertEquals(3, concentrate.getLongValue());

        concentrate.getEditView().performClick();
        idle();
        // Reopening from the edit view checks the earlier choice, row 1.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void layoutAttributesTakeEffect() {
        CalcActivity activity = openCalc(0, false, true).get();
        ValueView density = field(activity, R.id.full_surface_application_density);
        assertEquals(activity.getString(R.string.full_surface_application_density),
                ((TextView) density.findViewById(R.id.label)).getText().toString());
        // The layout makes this result field read-only: it is not focusable in touch mode and has
        // no key listener, while the input tank_size stays focusable.
        assertFalse(density.getEditView().isFocusableInTouchMode());
        assertEquals(null, density.getEditView().getKeyListener());
        assertTrue(field(activity, R.id.tank_size).getEditView().isFocusable());
        // The value text and the separator both take the result_value colour.
        int blue = activity.getColor(R.color.result_value);
        assertEquals(blue, density.getEditView().getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) density.findViewById(R.id.separator).getBackground()).getColor());
    }
}
