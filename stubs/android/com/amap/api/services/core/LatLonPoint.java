// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.core;

/** A position in degrees, as the search services take and give it. */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
