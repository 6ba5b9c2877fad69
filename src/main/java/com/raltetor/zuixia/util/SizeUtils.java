package com.raltetor.zuixia.util;

import android.content.res.Resources;

/**
 * Size conversions by the screen density.
 */
public class SizeUtils {

    /**
     * Uses the system density, so no Context is needed. Adding 0.5 rounds to nearest: 10 dp at
     * 2.625 gives 26.25 + 0.5, so 26 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
