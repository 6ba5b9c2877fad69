// Stand-in for the AMap 3D map SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.maps.model;

/** Where the map looks: its centre and zoom level. */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
