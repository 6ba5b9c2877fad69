/*
 * Wraps the base loading dialog with the same four constructors, passing each through to the
 * parent unchanged except the message-only form, which adds a fixed loading-view string.
 */
package com.raltetor.zuixia.lib.widgetlib.loading;

import android.content.Context;

import com.lanvitor.android.sdk.widget.dialog.widget.SCLoadingDialog;

public class ZxLoadingDialog extends SCLoadingDialog {

    public ZxLoadingDialog(Context context) {
        super(context);
    }

    public ZxLoadingDialog(Context context, String message) {
        // Forwards to the three-argument constructor, so a caller giving only a message always
        // gets the same default loading view.
        this(context, message, "tangeche");
    }

    public ZxLoadingDialog(Context context, String message,String loadingView) {
        super(context, message,loadingView);
    }

    public ZxLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
