// Stand-in for the AMap location SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Reports the device's position as Android's LocationManager knows it: each startLocation answers
 * the listener once, on the main thread, with the newest last-known fix of the GPS, network and
 * passive providers (and, when the option asks for it, the address Android's geocoder gives; the
 * fix is still reported if that lookup fails, with an empty address), or with an error code when
 * the app lacks the location permission or no provider has a fix. stopLocation drops an answer not
 * yet given; a stopped client can be started again.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /** Counts starts and stops: an answer is given only if no start or stop came after its start. */
    private int session;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int started = ++session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started == session) {
                    locate(started);
                }
            }
        });
    }

    public void stopLocation() {
        session++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate(final int started) {
        final AMapLocation fix = lastKnownFix();
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS || !option.needAddress) {
            answer(started, fix);
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == GeocodeSearch.CODE_SUCCESS) {
                    fix.setAddress(result.getRegeocodeAddress());
                }
                answer(started, fix);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, "gps"));
    }

    private void answer(int started, AMapLocation location) {
        if (started == session && listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private AMapLocation lastKnownFix() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限 (no location permission)");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // this provider is absent or not allowed: try the next one
            }
        }
        if (newest == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_NO_FIX, "定位失败，没有可用的位置 (no location fix)");
        }
        return new AMapLocation(newest.getLatitude(), newest.getLongitude());
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
