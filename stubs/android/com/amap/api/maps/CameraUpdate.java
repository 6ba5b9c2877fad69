// Stand-in for the AMap 3D map SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.maps;

/** A camera move, handed to {@link AMap#moveCamera}; the stand-in map, drawing nothing, has no camera to move. */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
