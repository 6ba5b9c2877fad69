// Stand-in for the AMap 3D map SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    private AMapUtils() {
    }

    /** The distance in metres between two positions along the earth's surface. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] result = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result);
        return result[0];
    }
}
