/*
 * Builds a modal loading dialog in code: a LinearLayout row, horizontal by default, holding an
 * indeterminate ProgressBar and a text label, set as content during construction.
 * setCancelable(false) stops back presses and outside taps from cancelling it, so the caller must
 * dismiss it.
 */
package com.lanvitor.android.sdk.widget.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message ("加载中..." when none is given) shown while a request runs.
 */
public class SCLoadingDialog extends Dialog {

    public SCLoadingDialog(Context context) {
        this(context, null, null);
    }

    public SCLoadingDialog(Context context, String message, String loadingView) {
        super(context);
        init(message);
    }

    /**
     * The themed form always shows the default message.
     */
    public SCLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(null);
    }

    private void init(String message) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels and are not scaled by screen density.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message == null ? "加载中..." : message);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }
}
