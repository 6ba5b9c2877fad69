/*
 * Reports whether the active network is connected; a missing connectivity service or no active
 * network counts as no internet.
 */
package com.raltetor.zuixia.lib.widgetlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device helpers.
 */
public class DeviceUtils {

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
