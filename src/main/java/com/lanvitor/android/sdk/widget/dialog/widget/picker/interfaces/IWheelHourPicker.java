package com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces;

/**
 * An hour wheel with a bounded range and a remembered picked hour.
 */
public interface IWheelHourPicker {
    /** The hour under the wheel now. */
    int getCurrentHour();

    /** The hour last set through setPickedHour or kept by setHourRange. */
    int getPickedHour();

    void setHourRange(int minHour, int maxHour);

    void setPickedHour(int pickedHour);
}
