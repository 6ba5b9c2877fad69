/*
 * Starts route planning to a latitude and longitude in the map app installed under the checked
 * package name, or shows a toast asking the user to install it.
 */
package com.raltetor.zuixia.util;

import android.content.Context;
import android.content.Intent;

import com.raltetor.zuixia.lib.base.util.PackageUtils;

import java.net.URISyntaxException;

public class MapUtils {

    public static void startRoutePlanAMap(Context context,double lat,double lng) {
        if (PackageUtils.isAvailable(context,"com.autonavi.minimap")) {
            try {
                // lat and lng are appended as dlat and dlon. A malformed URI only prints the stack
                // trace and opens nothing.
                Intent intent = Intent.parseUri("amapuri://route/plan?sourceApplication="+"示例应用"+"&poiname="+"我的目的地"+"&dlat="+lat+"&dlon="+lng+"&dev=0&t=3&rideType=elebike", Intent.URI_INTENT_SCHEME);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ZxGlobalUtils.toast(context,"您未安装高德地图，请到应用商店安装！");
        }

    }
}
