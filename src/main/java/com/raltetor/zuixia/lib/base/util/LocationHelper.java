package com.raltetor.zuixia.lib.base.util;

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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Location Helper Class: one-shot position fixes, their address (or a reverse geocode when the fix
 * has none), the province and city, and the distance between two points.
 * Callbacks come on the main thread, never from inside the call that asked.
 */
public class LocationHelper {

    /** 1000 is the search service's success code. */
    public static final int REGEOCODE_SUCCESS = 1000;
    /** Reported when no location object came back, or the helper was already destroyed. */
    public static final int ERROR_NO_RESULT = 9;

    /**
     * Process-wide singleton built with double-checked locking; volatile makes sure other threads
     * see it only after construction.
     */
    public static volatile LocationHelper instance;
    /**
     * The application context when there is one, so this singleton never holds on to an Activity.
     */
    public Context context;
    public AMapLocationClientOption clientOption = null;
    /**
     * Null after destroy(); locate() takes that as the sign to fail every request.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Everyone waiting for the fix under way. One fix answers them all, so a second request made
     * before the first is answered does not cancel the first.
     */
    public final List<AMapLocationListener> waiting = new ArrayList<>();

    public LocationHelper(Context context) {
        // Uses the application context so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationClient = new AMapLocationClient(this.context);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        // Single fix with no cache: each startLocation delivers one fresh result.
        clientOption.setOnceLocation(true);
        // The fix's address can still come back empty; the two methods that need an address then
        // fall back to regeocode().
        clientOption.setNeedAddress(true);
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stops after the first callback, success or failure, in line with the single fix
                // option.
                stopLocation(); //关闭定位信息
                // The client is stopped and the list copied and cleared before anyone is called. A
                // listener that asks again from here joins a new fix, its startLocation is not
                // undone by this stop, and the loop never sees waiting change. waiting has no
                // lock, so locate() and this callback must run on one thread.
                List<AMapLocationListener> answered = new ArrayList<>(waiting);
                waiting.clear();
                for (AMapLocationListener listener : answered) {
                    listener.onLocationChanged(aMapLocation);
                }
            }
        });
    }

    /**
     * The context of the first caller only is used; later calls get the same instance until
     * destroy() clears it.
     */
    public static LocationHelper getInstance(Context context) {
        // The unlocked first check keeps calls after construction free of the lock.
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
     * 释放定位资源. Requests still waiting are dropped; a helper kept after this reports every new
     * request as failed ({@link #ERROR_NO_RESULT}).
     */
    public void destroy() {
        // Cleared first, so a fix result that still arrives answers nobody.
        waiting.clear();
        if (null != clientOption) clientOption = null;

        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        // Only clears the singleton when it is this helper, so destroying another helper keeps the
        // shared one; after this the next getInstance() builds a new client.
        if (instance == this) instance = null;
    }

    private void stopLocation() {
        if (null != locationClient)
            locationClient.stopLocation();
    }

    /** Starts a fix unless one is already under way; {@code listener} hears its result. */
    private void locate(AMapLocationListener listener) {
        if (locationClient == null) {
            // Each caller turns this null into ERROR_NO_RESULT.
            listener.onLocationChanged(null);
            return;
        }
        waiting.add(listener);
        // Only the first waiter starts the client; later ones share that fix, so one fix never has
        // two starts.
        if (waiting.size() == 1) {
            locationClient.startLocation();//启动定位
        }
    }

    /**
     * 逆地理编码: the address at a point, searched within a 10 m radius.
     */
    private void regeocode(double latitude, double longitude, GeocodeSearch.OnGeocodeSearchListener listener) {
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 10, "autonavi");
        // One search per query, so two lookups under way never answer each other's listener.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        // The listener is set before the query is sent, so no answer can arrive without it.
        geocodeSearch.setOnGeocodeSearchListener(listener);
        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 定位地址、经纬度. The address is empty when the fix came without one.
     * @param locationListener listener
     */
    public void getAddressLatLongitude(final OnLocationListener locationListener) {
        // Returning before locate() means no fix is started that nobody would hear.
        if (locationListener == null) return;
        locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //解析定位结果
                        String address = aMapLocation.getAddress(); // 地址名称
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();

                        // address may be empty or null here; unlike the other two methods, no
                        // reverse geocode is tried.
                        locationListener.onLocationSuccess(address, latitude, longitude);

                    } else {
                        locationListener.onLocationFailure(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                    }
                } else {
                    locationListener.onLocationFailure(ERROR_NO_RESULT, "aMapLocation Object is Null");
                }
            }
        });
    }

    /**
     * 计算两个点的距离  注意单位米
     * @see AMapUtils#calculateLineDistance(LatLng, LatLng)
     */
    public float getDistanceTwoPoint(LatLng startLatLng, LatLng endLatLng) {
        // Distance in metres along a straight line between the points, not along a route.
        return AMapUtils.calculateLineDistance(startLatLng, endLatLng);
    }

    /**
     * 返回当前的一个位置信息: first the coordinates (onLocationLatLonSuccess), then the fix's own
     * address (onLocationAddressSuccess) or, when it has none, the reverse-geocoded one
     * (onRegeocodeAddressSuccess or onRegeocodeAddressFail). A failed fix gives only
     * onLocationFailure.
     * @param listener callback
     */
    public void locationLatLonRegeocodeAddress(final OnLocationThenRegeocodeAddressListener listener) {
        if (listener == null) return;
        locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null == aMapLocation) {
                    listener.onLocationFailure(ERROR_NO_RESULT, "aMapLocation Object is Null");
                    return;
                }
                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationFailure(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                    return;
                }
                //解析定位结果
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // Sent before any address, so the caller can use the coordinates while a reverse
                // geocode is still running.
                listener.onLocationLatLonSuccess(latitude, longitude);
                String address = aMapLocation.getAddress(); // 地址名称
                // Both a null and an empty address lead to the reverse geocode.
                if (!TextUtils.isEmpty(address)) {
                    listener.onLocationAddressSuccess(address);
                    return;
                }
                // 没有获取到address 逆地理解析
                regeocode(latitude, longitude, new RegeocodeListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int code) {
                        if (code == REGEOCODE_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                            listener.onRegeocodeAddressSuccess(result.getRegeocodeAddress().getFormatAddress());
                        } else if (code == REGEOCODE_SUCCESS) {
                            // A successful search with no address still reports failure, with code
                            // REGEOCODE_SUCCESS.
                            listener.onRegeocodeAddressFail(code, "RegeocodeResult is null");
                        } else {
                            listener.onRegeocodeAddressFail(code, "逆编码异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * The province and city of the current position: from the fix's own address, or else from a
     * reverse geocode. Code 0 means found; any other code is the location or reverse-geocode
     * error code, with null names.
     * @param listener callback
     */
    public void getProvinceAndCityInfo(final OnProvinceAndCityListener listener) {
        if (listener == null) return;
        locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null == aMapLocation) {
                    listener.onGetProvinceAndCity(ERROR_NO_RESULT, null, null, null);
                } else if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    listener.onGetProvinceAndCity(aMapLocation.getErrorCode(), null, null, null);
                } else if (!TextUtils.isEmpty(aMapLocation.getProvince())) {
                    // The fix's own names are used once its province is set, even if its city or
                    // district is empty.
                    listener.onGetProvinceAndCity(0, aMapLocation.getDistrict(), aMapLocation.getProvince(), aMapLocation.getCity());
                } else {
                    regeocode(aMapLocation.getLatitude(), aMapLocation.getLongitude(), new RegeocodeListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int code) {
                            RegeocodeAddress address = result == null ? null : result.getRegeocodeAddress();
                            if (code == REGEOCODE_SUCCESS && address != null && !TextUtils.isEmpty(address.getProvince())) {
                                listener.onGetProvinceAndCity(0, address.getDistrict(), address.getProvince(), address.getCity());
                            } else {
                                // A successful search with no province is mapped to
                                // ERROR_NO_RESULT, so a failure never carries the success code
                                // 1000.
                                listener.onGetProvinceAndCity(code == REGEOCODE_SUCCESS ? ERROR_NO_RESULT : code, null, null, null);
                            }
                        }
                    });
                }
            }
        });
    }

    /** 地理编码查询回调接口, for the reverse direction only. */
    private abstract static class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
        /**
         * Only reverse geocoding is asked for, so this callback has nothing to do.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        }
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
         * @param errorInfo fail info
         */
        void onLocationFailure(int errorCode, String errorInfo);
    }

    /** @see #locationLatLonRegeocodeAddress(OnLocationThenRegeocodeAddressListener) */
    public interface OnLocationThenRegeocodeAddressListener {
        /**
         * On a successful fix this comes first, then exactly one of the three address callbacks.
         */
        void onLocationLatLonSuccess(Double latitude, Double longitude);

        void onLocationAddressSuccess(String address);

        void onRegeocodeAddressSuccess(String address);

        /**
         * code can be REGEOCODE_SUCCESS when the search succeeded but gave no address.
         */
        void onRegeocodeAddressFail(int code, String errorInfo);

        /**
         * On a failed fix this is the only callback made.
         */
        void onLocationFailure(int code, String errorInfo);
    }

    /** @see #getProvinceAndCityInfo(OnProvinceAndCityListener) */
    public interface OnProvinceAndCityListener {
        /**
         * @param code 0 when found, otherwise the error code
         * @param district the district (区), when known
         */
        void onGetProvinceAndCity(int code, String district, String province, String city);
    }
}
