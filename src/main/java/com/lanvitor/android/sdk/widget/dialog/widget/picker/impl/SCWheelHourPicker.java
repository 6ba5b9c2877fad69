/*
 * Shows a wheel of hours from mMinHour to mMaxHour. Each item has a two-digit code such as "07"
 * and a display name such as "07时". The items are built only from the range, and outside calls to
 * setData are rejected, so every code parses as an hour number. The picked hour becomes a wheel
 * index by subtracting the minimum hour.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces.IWheelHourPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时选择器
 */

public class SCWheelHourPicker extends SCWheelPicker implements IWheelHourPicker {
    public int mMinHour = 0;
    public int mMaxHour = 23;
    public int mPickedHour;

    public SCWheelHourPicker(Context context) {
        this(context, null);
    }

    public SCWheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is built before the first selection so that the index points into real items.
        updateHour();
        mPickedHour = 0;
        updatePickedHour();
    }

    private void updateHour() {
        List<IPickerModel> hours = new ArrayList<>();
        for (int i = mMinHour; i <= mMaxHour; i++) {
            IPickerModel pickerModel = new PickerModel();
            String hourString = String.format(Locale.CHINA, "%02d", i);
            pickerModel.setCode(hourString);
            pickerModel.setName(hourString + "时");
            hours.add(pickerModel);
        }
        super.setData(hours);
    }

    private void updatePickedHour() {
        // For example, a range of 8..20 with a picked hour of 14 gives index 6.
        int currentIndex = mPickedHour - mMinHour;
        setSelectedItemPosition(currentIndex);
    }

    @Override
    public int getCurrentHour() {
        if(getData() != null && getData().size() > 0) {
            // This parses the code of the item under the wheel, so "09" gives 9. An empty list, as
            // when min is greater than max, gives 0.
            return Integer.valueOf(String.valueOf(((IPickerModel) getData().get(getCurrentItemPosition())).getCode()));
        }
        return 0;
    }

    @Override
    public int getPickedHour() {
        return mPickedHour;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelHourPicker");
    }

    @Override
    public void setHourRange(int minHour, int maxHour) {
        mMinHour = minHour;
        mMaxHour = maxHour;
        // The hour on screen is read before the list is rebuilt, so it stays selected: with 14
        // showing on 0..23, a call to setHourRange(8, 20) selects index 6.
        mPickedHour = getCurrentHour();
        updateHour();
        updatePickedHour();
    }

    @Override
    public void setPickedHour(int pickedHour) {
        mPickedHour = pickedHour;
        updatePickedHour();
    }
}
