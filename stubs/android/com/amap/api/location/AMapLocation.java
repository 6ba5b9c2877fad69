// Stand-in for the AMap location SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.location;

import com.amap.api.services.geocoder.RegeocodeAddress;

/** One answer of an {@link AMapLocationClient}: a position (with its address when asked for), or an error. */
public class AMapLocation {

    public static final int LOCATION_SUCCESS = 0;
    /** The app holds neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** Android's LocationManager has no position from any provider. */
    public static final int ERROR_CODE_NO_FIX = 13;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";

    AMapLocation(double latitude, double longitude) {
        this(LOCATION_SUCCESS, "success", latitude, longitude);
    }

    AMapLocation(int errorCode, String errorInfo) {
        this(errorCode, errorInfo, 0, 0);
    }

    private AMapLocation(int errorCode, String errorInfo, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(RegeocodeAddress regeocodeAddress) {
        address = regeocodeAddress.getFormatAddress();
        province = regeocodeAddress.getProvince();
        city = regeocodeAddress.getCity();
        district = regeocodeAddress.getDistrict();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Empty when no address was asked for or none was found. */
    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
