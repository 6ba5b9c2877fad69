/*
 * Converts dp to whole pixels.
 */
package com.raltetor.zuixia.lib.baseview.utils;

import android.content.Context;

public class FCBaseDisplayUtils {

    public static int dpToPxInt(Context context, int dp) {
        // Adding 0.5 rounds the result: 3 dp at density 2.75 gives 8.25 + 0.5, so 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
