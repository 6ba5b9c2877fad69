/*
 * Shows a wheel of minutes between mMinNinute and mMaxMinute, labelled like "05分" and coded like
 * "05". The item list comes only from the range, because setData is blocked for callers. The
 * picked minute maps to a position as picked minus minimum. setMinuteRange keeps the minute
 * currently on screen and selects it again in the rebuilt list.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces.IWheelMinutePicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分钟选择器
 */

public class SCWheelMinutePicker extends SCWheelPicker implements IWheelMinutePicker {
    public int mMinNinute = 0;
    public int mMaxMinute = 59;
    public int mPickedMinute;

    public SCWheelMinutePicker(Context context) {
        this(context, null);
    }

    public SCWheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The items must exist before the first selection, so updateMinute runs first.
        updateMinute();
        mPickedMinute = 0;
        updatePickedMinute();
    }

    private void updateMinute() {
        List<IPickerModel> minutes = new ArrayList<>();
        for (int i = mMinNinute; i <= mMaxMinute; i++) {
            IPickerModel pickerModel = new PickerModel();
            String minuteString = String.format("%02d", i);
            pickerModel.setCode(minuteString);
            pickerModel.setName(minuteString + "分");
            minutes.add(pickerModel);
        }
        super.setData(minutes);
    }

    private void updatePickedMinute() {
        // For example, a range of 15..45 with a picked minute of 30 gives position 15.
        setSelectedItemPosition(mPickedMinute - mMinNinute);
    }

    @Override
    public int getCurrentMinute() {
        if(getData() != null && getData().size() > 0) {
            // The selected item's code is turned back into a number, so "05" gives 5. With no
            // items, the result falls back to 0.
            return Integer.valueOf(String.valueOf(((IPickerModel) getData().get(getCurrentItemPosition())).getCode()));
        }
        return 0;
    }

    @Override
    public int getPickedMinute() {
        return mPickedMinute;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMinutePicker");
    }

    @Override
    public void setMinuteRange(int minMinute, int maxMinute) {
        mMinNinute = minMinute;
        mMaxMinute = maxMinute;
        // This reads the old list before it is replaced: with 30 showing, setMinuteRange(15, 45)
        // keeps 30 and moves to position 15.
        mPickedMinute = getCurrentMinute();
        updateMinute();
        updatePickedMinute();
    }

    @Override
    public void setPickedMinute(int pickedMinute) {
        mPickedMinute = pickedMinute;
        updatePickedMinute();
    }
}
