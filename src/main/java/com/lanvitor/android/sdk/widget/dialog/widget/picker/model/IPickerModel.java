package com.lanvitor.android.sdk.widget.dialog.widget.picker.model;

/**
 * One option of a picker: the code reported to the caller and the name shown on the wheel.
 */
public interface IPickerModel {
    String getCode();

    String getName();

    /**
     * Code may be null; SCOptionPicker treats two null codes as a match.
     */
    void setCode(String code);

    void setName(String name);
}
