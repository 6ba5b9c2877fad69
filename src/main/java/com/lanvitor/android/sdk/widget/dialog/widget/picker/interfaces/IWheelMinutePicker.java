package com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces;

/**
 * A minute wheel with a bounded range and a remembered picked minute.
 */
public interface IWheelMinutePicker {
    /** The minute under the wheel now. */
    int getCurrentMinute();

    /** The minute last set through setPickedMinute or kept by setMinuteRange. */
    int getPickedMinute();

    void setMinuteRange(int minMinute, int maxMinute);

    void setPickedMinute(int pickedMinute);
}
