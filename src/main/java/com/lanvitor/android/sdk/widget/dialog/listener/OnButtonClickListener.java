/*
 * Callback run when a dialog button is tapped; it receives no arguments.
 */
package com.lanvitor.android.sdk.widget.dialog.listener;

public interface OnButtonClickListener {
    void onButtonClick();
}
