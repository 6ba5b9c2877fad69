// Stand-in for the AMap location SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.location;

/**
 * How an {@link AMapLocationClient} locates. Only the address choice changes what the stand-in
 * does: it always answers each start once, with the newest fix the device has, taken fresh
 * from Android's LocationManager, so mode, single-fix and cache settings have nothing to change.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    /** Whether each fix also carries its address (looked up through Android's geocoder); on by default. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
