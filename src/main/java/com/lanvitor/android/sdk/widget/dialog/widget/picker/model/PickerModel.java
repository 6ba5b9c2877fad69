/*
 * Mutable option whose code and display name are public fields, read and written directly by its
 * getters and setters.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker.model;

/**
 * Plain option; the code may be null (the "不限" entries).
 */
public class PickerModel implements IPickerModel {
    public String code;
    public String name;

    /**
     * This no-argument form leaves both fields null until the setters run.
     */
    public PickerModel() {
    }

    public PickerModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
