/*
 * A labelled numeric input made of a label, an EditText holding the value, a unit label and a
 * separator, inflated from value_view and styled from ValueView XML attributes. The value lives
 * either as a free long in longValue or as a pick by selectedIndex from a long[] or double[]
 * table. Setting either table turns on table-only mode, clears the other table and makes the edit
 * unfocusable. getLongValue reads from whichever mode is active, and setLongValue and
 * setSelectedIndex update the shown text. Listener objects built around this view are attached to
 * the unit label and to the value's focus and text changes.
 */
package com.ralvotec.williamsfireandroid.calc;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvotec.williamsfireandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ValueView extends FrameLayout {

    TextView labelView;
    EditText valueEdit;
    TextView unitView;
    View separatorView;
    boolean editable;
    InputChangeListener valueChangedListener;
    /**
     * This is true once a value table is set; getLongValue then reads the table instead of
     * longValue.
     */
    boolean onlyValuesFromArr = false;
    /**
     * Holds the color resource id, not a color; -1 means none was given.
     */
    int labelColor = -1;
    long[] longValues = null;
    double[] doubleValues = null;
    /**
     * Integer.MIN_VALUE means nothing is picked, and getLongValue then falls back to
     * defaultLongValue.
     */
    int selectedIndex = Integer.MIN_VALUE;
    long longValue = Long.MIN_VALUE;
    long defaultLongValue = Long.MIN_VALUE;

    public ValueView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(final Context context, final AttributeSet attrs) {
        inflate(getContext(), R.layout.value_view, this);
        labelView = findViewById(R.id.label);
        valueEdit = findViewById(R.id.value);
        unitView = findViewById(R.id.unit);
        separatorView = findViewById(R.id.separator);
        // attrs is null only from the one-argument constructor, which keeps the layout's defaults.
        if (attrs != null) {
            // The array is recycled in finally, even if reading fails.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValueView, 0, 0);

            try {
                final int labelId = typedArray.getResourceId(R.styleable.ValueView_label, -1);
                if (labelId != -1) {
                    labelView.setText(labelId);
                }

                // Editable is the default; a read-only view also loses its key listener, so typing
                // is ignored while setText still works.
                editable = typedArray.getBoolean(R.styleable.ValueView_editable, true);
                valueEdit.setFocusable(editable);
                valueEdit.setFocusableInTouchMode(editable);
                valueEdit.setCursorVisible(editable);
                valueEdit.setEllipsize(TextUtils.TruncateAt.END);
                if (!editable) {
                    valueEdit.setKeyListener(null);
                }

                labelColor = typedArray.getResourceId(R.styleable.ValueView_labelColor, -1);
                if (labelColor != -1) {
                    labelView.setTextColor(getResources().getColor(labelColor));
                }
                final int valueColor = typedArray.getResourceId(R.styleable.ValueView_valueColor, -1);
                if (valueColor != -1) {
                    valueEdit.setTextColor(getResources().getColor(valueColor));
                }
                final int unitColor = typedArray.getResourceId(R.styleable.ValueView_unitColor, -1);
                if (unitColor != -1) {
                    unitView.setTextColor(getResources().getColor(unitColor));
                }

                final int separatorColor = typedArray.getResourceId(R.styleable.ValueView_separatorColor, -1);
                if (separatorColor != -1) {
                    separatorView.setBackgroundColor(getResources().getColor(separatorColor));
                }
            } finally {
                typedArray.recycle();
            }
        }

        unitView.setOnClickListener(new UnitClickListener(this));

        valueEdit.setOnFocusChangeListener(new ValueFocusChangeListener(this));

        valueEdit.addTextChangedListener(new ValueTextWatcher(this));
    }

    /**
     * Stores the value without updating the text or selectedIndex, unlike setLongValue.
     */
    final void setLong(long l) {
        longValue = l;
    }

    public void setDefaultLongValue(long v) {
        defaultLongValue = v;
        setLongValue(defaultLongValue);
    }

    public EditText getEditView() {
        return valueEdit;
    }

    /**
     * In table mode with longValues {10, 20, 30}, no pick returns defaultLongValue and
     * selectedIndex 1 returns 20; outside table mode the free longValue is returned.
     */
    public long getLongValue() {
        return onlyValuesFromArr ? (selectedIndex == Integer.MIN_VALUE ? defaultLongValue : longValues[selectedIndex]) : longValue;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Builds labels for a picker, and doubles take priority. They get up to two fraction digits in
     * the default locale, so 2.0 gives 2. Longs use String.valueOf without grouping, so 1500 is
     * listed as 1500 although setLongValue shows 1,500 in a US locale. Returns null when no table
     * is set.
     */
    public String[] getStringValues() {
        if (doubleValues != null) {
            String[] strings = new String[doubleValues.length];
            for (int i = 0; i < strings.length; i++) {
                final NumberFormat nm = NumberFormat.getInstance();
                nm.setMaximumFractionDigits(2);
                strings[i] = nm.format(doubleValues[i]);
            }
            return strings;
        } else {
            if (longValues != null) {
                String[] strings = new String[longValues.length];
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = String.valueOf(longValues[i]);
                }
                return strings;
            } else {
                return null;
            }
        }
    }

    /**
     * selectedIndex is kept, so an earlier pick stays in force for the new table.
     */
    public void setDoubleValues(final double[] doubleValues) {
        setOnlyValuesFromArr(true);
        this.doubleValues = doubleValues;
        longValues = null;
    }

    /**
     * Stores and shows a free value. The matching loop has no break, so with duplicates the last
     * matching index wins, and with no match selectedIndex is left as it was.
     */
    public void setLongValue(final long longValue) {
        this.longValue = longValue;
        // A value from the long array selects its entry, so that getLongValue reads it back.
        for (int i = 0; longValues != null && i < longValues.length; i++)
            if (longValues[i] == longValue) selectedIndex = i;
        if (longValue == Long.MIN_VALUE) {
            valueEdit.setText("");
        } else {
            // %,d groups digits by the default locale, for example 1234567 as 1,234,567 in a US
            // locale.
            valueEdit.setText(String.format(Locale.getDefault(), "%,d", this.longValue));
        }
    }

    public void setLongValues(final long[] longValues) {
        setOnlyValuesFromArr(true);
        this.longValues = longValues;
        doubleValues = null;
    }

    /**
     * Changes only focusability; the cursor and key listener keep the state set from the
     * attributes.
     */
    public void setOnlyValuesFromArr(boolean onlyValuesFromArr) {
        this.onlyValuesFromArr = onlyValuesFromArr;
        getEditView().setFocusable(!onlyValuesFromArr);
        getEditView().setFocusableInTouchMode(!onlyValuesFromArr);
    }

    /**
     * The index must lie within the table that is set. A double pick sets only the text and leaves
     * longValue as it was. A long pick goes through setLongValue, so longValue and the text both
     * follow. With no table, only the index is stored.
     */
    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (doubleValues != null) {
            final NumberFormat nm = NumberFormat.getInstance();
            nm.setMaximumFractionDigits(2);
            setValueText(nm.format(this.doubleValues[selectedIndex]));
        } else {
            if (longValues != null) {
                setLongValue(this.longValues[selectedIndex]);
            }
        }
    }

    public void setUnit(CharSequence unit) {
        unitView.setText(unit);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setValueChangedListener(InputChangeListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public void setValueText(String valueText) {
        valueEdit.setText(valueText);
    }
}
