package com.raltetor.zuixia.lib.medialib.util;

import android.os.Build;

public class RomUtils {
    /** 1 MIUI, 2 Flyme (vendor dark-icon flags), 3 Android 6+ light status bar, 0 none. */
    public static int getLightStatausBarAvailableRomType() {
        // Vendor checks come first, so these devices report their vendor type even on Android 6
        // and up.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 1;
        }
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }
}
