package com.raltetor.zuixia.lib.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * Whether the app with this package name is installed on the device.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the name resolves matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
