package com.lanvitor.android.sdk.widget.dialog.widget.picker.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel over a list of items; an IPickerModel shows its name, anything else its
 * toString. The constructor sets no data, because subclasses block setData and fill the wheel
 * through super.setData themselves.
 */
public class SCWheelPicker extends NumberPicker {
    private List mData = new ArrayList();

    public SCWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheel is scrolled, never typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        // NumberPicker needs at least one value, so an empty list shows one blank row.
        String[] names = new String[Math.max(1, mData.size())];
        // Set so the single row of an empty list is blank rather than null.
        names[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            Object item = mData.get(i);
            names[i] = item instanceof IPickerModel ? ((IPickerModel) item).getName() : String.valueOf(item);
        }
        // The old names must go before the bounds change, or a shorter list is refused.
        setDisplayedValues(null);
        setMinValue(0);
        // Values run 0..n-1, so a value is the list position; e.g. 3 items give 0..2.
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        // Set after the bounds, as changing the bounds resets wrapping; scrolling stops at either
        // end.
        setWrapSelectorWheel(false);
    }

    public List getData() {
        return mData;
    }

    /**
     * A position outside the list selects its nearest end.
     */
    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        // The wheel's value is its list position.
        return getValue();
    }
}
