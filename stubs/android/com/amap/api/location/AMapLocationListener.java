// Stand-in for the AMap location SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
