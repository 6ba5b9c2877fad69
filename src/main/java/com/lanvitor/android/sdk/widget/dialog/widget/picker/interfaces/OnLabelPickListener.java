/*
 * Callback that receives the quick-pick DateLabel the user chose.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces;

import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.DateLabel;

public interface OnLabelPickListener {
    void onLabelPicked(DateLabel label);
}
