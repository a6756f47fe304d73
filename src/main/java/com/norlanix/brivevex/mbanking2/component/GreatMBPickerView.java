package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;

/**
 * A wheel over the server's key/value options, showing the values; the selection is read back as
 * the whole MapPojo.
 */
public class GreatMBPickerView extends NumberPicker {
    private ArrayList<MapPojo> values = new ArrayList<>();

    public GreatMBPickerView(Context context) {
        super(context);
    }

    public GreatMBPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMBPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPickerValue(ArrayList<MapPojo> pickerValues) {
        values = pickerValues == null ? new ArrayList<MapPojo>() : pickerValues;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.size() - 1, 0));
        if (values.isEmpty()) {
            return;
        }
        String[] displayed = new String[values.size()];
        for (int i = 0; i < values.size(); i++) {
            displayed[i] = values.get(i).getValue();
        }
        setDisplayedValues(displayed);
        setWrapSelectorWheel(false);
    }

    /**
     * Selects the option with this key (case ignored); an unknown or null key keeps the current
     * selection.
     */
    public void setIndexFromPoJoKey(String key) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getKey() != null && values.get(i).getKey().equalsIgnoreCase(key)) {
                setValue(i);
                return;
            }
        }
    }

    /**
     * Null while no options are set.
     */
    public MapPojo getSelectedValue() {
        return values.isEmpty() ? null : values.get(getValue());
    }
}
