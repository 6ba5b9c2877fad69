/*
 * Reads the app's display label and the CHANNEL_NAME value from the manifest meta-data. Both
 * methods return null for a null context and an empty string when the value can't be read.
 */
package com.raltetor.zuixia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }

        // Stays empty if the label lookup throws or returns null.
        String result = "";
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            CharSequence name = context.getPackageManager().getApplicationLabel(applicationInfo);
            if (name != null) {
                result = String.valueOf(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 获取渠道名称
     */
    public static String readChannelName(Context context) {
        if (context == null) {
            return null;
        }

        String channelName = null;
        try {
            // GET_META_DATA is needed to fill metaData. When the app has no meta-data, metaData is
            // null and the NullPointerException is caught below.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            channelName = applicationInfo.metaData.getString("CHANNEL_NAME");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key, missing meta-data or failed lookup all come out as an empty string.
        if (channelName==null) {
            channelName = "";
        }
        return channelName;

    }

}
