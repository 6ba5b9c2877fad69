package com.raltetor.zuixia.lib.medialib.util;

public class DoubleUtils {
    /**
     * The window, in milliseconds.
     */
    private static final long TIME = 800;
    private static long lastClickTime;

    /** True when called again within the double-click window after an accepted call. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted calls move the mark, so taps 500 ms apart alternate between accepted and
        // rejected.
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
