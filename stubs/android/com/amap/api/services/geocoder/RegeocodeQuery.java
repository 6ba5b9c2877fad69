// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A position to find the address of. The search radius and the coordinate type ("autonavi", "gps")
 * are accepted but not used: Android's geocoder, which answers here, takes neither.
 */
public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
