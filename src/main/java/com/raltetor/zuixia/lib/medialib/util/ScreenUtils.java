/*
 * Converts dp to pixels using the display density, rounded to the nearest pixel; e.g. 10dp at
 * density 2.75 gives 28.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.content.Context;

public class ScreenUtils {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
