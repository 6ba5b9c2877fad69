// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the address of a position through Android's geocoder and answers the listener on the main
 * thread, always later than the call (so a listener set just after the call still hears it).
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    /** The search found an address. */
    public static final int CODE_SUCCESS = 1000;
    /** The device has no geocoder. */
    public static final int CODE_NO_GEOCODER = 1801;
    /** The geocoder failed (no service, no network, a position out of range). */
    public static final int CODE_GEOCODER_FAILED = 1802;
    /** The geocoder knows no address at that position. */
    public static final int CODE_NO_ADDRESS = 1803;

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers with {@link #CODE_SUCCESS} and the address, or with one of the failure codes and a null result. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        if (!Geocoder.isPresent()) {
            answer(null, CODE_NO_GEOCODER);
            return;
        }
        final Geocoder geocoder = getGeocoder(context);
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        answer(addresses, CODE_NO_ADDRESS);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        answer(null, CODE_GEOCODER_FAILED);
                    }
                });
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            answer(geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1), CODE_NO_ADDRESS);
                        } catch (IOException | IllegalArgumentException e) {
                            answer(null, CODE_GEOCODER_FAILED);
                        }
                    }
                }, "GeocodeSearch").start();
            }
        } catch (IllegalArgumentException e) {
            answer(null, CODE_GEOCODER_FAILED);
        }
    }

    /**
     * The one Android Geocoder every search of this application uses (location addresses too), so
     * that a host can set its answers on it, e.g. in Robolectric:
     * {@code shadowOf(GeocodeSearch.getGeocoder(app)).setFromLocation(addresses)}.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app, Locale.getDefault());
        }
        return geocoder;
    }

    /** Posts the first address found, or failureCode when there is none. */
    private void answer(List<Address> addresses, int failureCode) {
        final RegeocodeResult result = addresses == null || addresses.isEmpty()
                ? null : new RegeocodeResult(new RegeocodeAddress(addresses.get(0)));
        final int code = result == null ? failureCode : CODE_SUCCESS;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }
}
