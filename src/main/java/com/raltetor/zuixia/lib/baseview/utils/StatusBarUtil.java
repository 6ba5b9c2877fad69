/*
 * Holds one static helper that styles an activity window's status bar.
 */
package com.raltetor.zuixia.lib.baseview.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Makes the status bar transparent with dark icons, the toolbar's white showing through.
     */
    public static void transparentStatusBar(Activity activity) {
        // Dark status bar icons need API 23 (M), so older devices keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This sets the decor view's whole visibility value, replacing any system UI flags set
        // there before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
