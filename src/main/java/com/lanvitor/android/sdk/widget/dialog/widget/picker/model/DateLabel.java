package com.lanvitor.android.sdk.widget.dialog.widget.picker.model;

/**
 * A quick-pick label of the date picker, shown by DateLabelAdapter.
 */
public class DateLabel {
    /**
     * Public and mutable; the getters read these same fields, so direct writes show through them.
     */
    public String labelCode;
    public String labelName;

    public DateLabel(String labelCode, String labelName) {
        this.labelCode = labelCode;
        this.labelName = labelName;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getLabelName() {
        return labelName;
    }
}
