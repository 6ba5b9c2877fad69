package com.lanvitor.android.sdk.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A short system toast: the title, when given, above the message.
 */
public class SCToast {

    public static void toast(Context context, String title, String msg, int duration) {
        // A null or empty title shows the message alone.
        String text = TextUtils.isEmpty(title) ? msg : title + "\n" + msg;
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Always LENGTH_SHORT.
     */
    public static int getDuration() {
        return Toast.LENGTH_SHORT;
    }
}
