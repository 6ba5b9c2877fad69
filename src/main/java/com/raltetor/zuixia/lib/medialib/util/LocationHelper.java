/*
 * Wraps an AMap location client set for a single high-accuracy, uncached fix with address, plus a
 * GeocodeSearch for reverse geocoding, behind a lazily created singleton. getAddressLatLongitude
 * and locationLatLonRegeocodeAddress each install a listener on the shared client, start it and
 * stop it after the first callback. The second one also reverse-geocodes when the fix carries no
 * address. destroy releases the client and clears the singleton so the next getInstance builds a
 * fresh helper.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Location Helper Class
 */
public class LocationHelper {

    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * helper.
     */
    public static volatile LocationHelper instance;
    public GeocodeSearch geocodeSearch;
    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient locationClient = null;

    public LocationHelper(Context context) {
        // The client keeps the application context, while the geocoder gets the context as passed.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        clientOption.setOnceLocation(true);
        clientOption.setNeedAddress(true);
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);
        geocodeSearch = new GeocodeSearch(context);
    }

    /**
     * The context is used only when the helper is created; later calls return the same instance
     * and ignore their argument until destroy clears it.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 逆地理编码
     * @param point Parameters LatLonPoint
     * @param radius Parameters Radius
     * @param listener callback
     */
    public final void regeocode(LatLonPoint point, float radius, final OnLocationThenRegeocodeAddressListener listener) {
        if (listener == null) {
            return;
        }
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(point, radius, "autonavi");
        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);

        // 地理编码查询回调接口
        GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                String addressName = "";

                if (code == 1000) {// 返回成功
                    // A success code with no address is still reported as a failure, carrying that
                    // code.
                    if (result.getRegeocodeAddress() != null) {
                        addressName =  result.getRegeocodeAddress().getFormatAddress();
                        listener.onRegeocodeAddressSuccess(addressName);
                    } else {
                        listener.onRegeocodeAddressFail(code, "RegeocodeResult is null");
                    }
                } else {
                    listener.onRegeocodeAddressFail(code, "逆编码异常");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        };

        geocodeSearch.setOnGeocodeSearchListener(geocodeSearchListener);

    }

    /**@see #regeocode(LatLonPoint, float, OnLocationThenRegeocodeAddressListener)  */
    public final void regeocodeDefault(LatLonPoint point, final OnLocationThenRegeocodeAddressListener geoAddressListener) {
        // Queries with a radius of 10.
        regeocode(point, 10, geoAddressListener);
    }


    /**
     * 释放定位资源
     */
    public void destroy() {
        // Afterwards this object has no client, so startLocation and both locating methods must
        // not be called on it; get a new helper from getInstance.
        if (null != clientOption) clientOption = null;

        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (null != instance) instance = null;
    }


    /**
     * Unlike stopLocation there is no null check, so destroy must not have run on this object.
     */
    public final void startLocation() {
        locationClient.startLocation();
    }

    public final void stopLocation() {
        if (null != locationClient)
            locationClient.stopLocation();
    }

    /**
     * 定位地址、经纬度
     * @param locationListener listener
     */
    public void getAddressLatLongitude(final OnLocationListener locationListener) {
        if (locationListener == null)  return;
        // Replaces any listener from an earlier call, so overlapping requests share one client and
        // only the last listener hears the fix. A null location is reported with code 9; an SDK
        // error passes on the SDK's code and message.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        String address = aMapLocation.getAddress(); // 地址名称
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();

                        locationListener.onLocationSuccess(address, latitude, longitude);

                    } else {
                        locationListener.onLocationFailure(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                    }
                } else {
                    locationListener.onLocationFailure(9, "aMapLocation Object is Null");
                }
                // Stopping inside the callback is what makes each request a single fix from the
                // caller's side.
                stopLocationOf(LocationHelper.this); //关闭定位信息
            }
        });
        startLocation();//启动定位
    }

    /**
     * 计算两个点的距离  注意单位米
     * @see AMapUtils #calculateLineDistance(LatLng, LatLng)
     * @param startLatLng startLatLng
     * @param endLatLng endLatLng
     */
    public int getDistanceIntTwoPoint(LatLng startLatLng, LatLng endLatLng) {
        // The result is in metres and the cast truncates, so 12.9 m becomes 12.
        return (int) AMapUtils.calculateLineDistance(startLatLng, endLatLng);
    }

    /** @see #getDistanceIntTwoPoint(LatLng, LatLng)*/
    public float getDistanceTwoPoint(LatLng startLatLng, LatLng endLatLng) {
        return AMapUtils.calculateLineDistance(startLatLng, endLatLng);
    }

    /** @see #locationLatLonRegeocodeAddress(OnLocationThenRegeocodeAddressListener) */
    public interface OnLocationThenRegeocodeAddressListener {
        /**
         * @param address
         * @param latLng
         */
        void onLocationSuccess(String address, LatLng latLng);

        void onLocationFailure(int code, String errorInfo);

        /**
         * @param address
         */
        void onRegeocodeAddressSuccess(String address);

        void onRegeocodeAddressFail(int code, String errorInfo);
    }

    /**
     * 定位
     * @see #getAddressLatLongitude(LocationHelper.OnLocationListener)
     */
    public interface OnLocationListener {
        /**
         * 定位成功
         * @param address location address
         * @param latitude location latitude
         * @param longitude location longitude
         */
        void onLocationSuccess(String address, double latitude, double longitude);

        /**
         * 定位失败
         * @param errorCode fail code
         * @param s  fail info
         */
        void onLocationFailure(int errorCode, String s);
    }

    /**
     * 返回当前的一个位置信息
     * @param onLocationThenRegeocodeAddressListener callback
     */
    public void locationLatLonRegeocodeAddress(final OnLocationThenRegeocodeAddressListener onLocationThenRegeocodeAddressListener) {
        if (onLocationThenRegeocodeAddressListener == null)  return;
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        LatLng endLatLng = new LatLng(latitude, longitude);
                        String address = aMapLocation.getAddress(); // 地址名称
                        // onLocationSuccess fires even with an empty address; then
                        // onRegeocodeAddressSuccess or onRegeocodeAddressFail follows later, so
                        // one request can produce two callbacks.
                        onLocationThenRegeocodeAddressListener.onLocationSuccess(address, endLatLng);
                        if (TextUtils.isEmpty(address)) {
                            // 没有获取到address 逆地理解析
                            LatLonPoint point = new LatLonPoint(latitude, longitude);
                            regeocodeDefaultOf(LocationHelper.this, point, onLocationThenRegeocodeAddressListener);
                        }
                    } else {
                        onLocationThenRegeocodeAddressListener.onLocationFailure(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                    }
                } else {
                    onLocationThenRegeocodeAddressListener.onLocationFailure(9, "aMapLocation Object is Null");
                }
                stopLocationOf(LocationHelper.this); //关闭定位信息
            }
        });
        startLocation();//启动定位
    }


    /**
     * @param instance LocationHelper object
     */
    public static void stopLocationOf(LocationHelper instance) {
        // The helper must not be null.
        instance.stopLocation();
    }

    /** 逆地理编码 */
    public static void regeocodeDefaultOf(LocationHelper instance, LatLonPoint point, OnLocationThenRegeocodeAddressListener listener) {
        instance.regeocodeDefault(point, listener);
    }
}
