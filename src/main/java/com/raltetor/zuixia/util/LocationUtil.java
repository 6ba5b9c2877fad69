/*
 * Gets one device location fix, then asks a distance-search service for the route distance from
 * that fix to a given destination, and reports the outcome through a single callback.
 * getMyLocation builds and starts a location client. Its listener either reports failure at once
 * or starts an asynchronous distance query with the fix as its only origin. That query's result
 * then decides between onSuccess and onFailed. The client is shut down only after that last step,
 * so it stays alive for the whole chain.
 */
package com.raltetor.zuixia.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {
    /**
     * onSuccess carries both the raw fix and the distance result, so a caller can read coordinates
     * and distance together; onFailed gets only a message string.
     */
    public interface OnLocationFinished {
        void onFailed(String msg);

        void onSuccess(AMapLocation mapLocation, DistanceResult distanceResult);
    }

    public static void getMyLocation(final Context context, final LatLonPoint destinationPoint, @NonNull final OnLocationFinished callback) {
        // One client is created per call and is stopped and destroyed; stopLocation and onDestroy run
        // on every path that reaches a result, whether success or failure.
        final AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single most recent fix instead of continuous updates.
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                // A failed fix ends the chain here, so no distance search is started.
                if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    callback.onFailed("定位失败失败");
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    return;
                }

                // The search is created inside the listener because its origin is only known once
                // a fix has arrived.
                DistanceSearch search = new DistanceSearch(context.getApplicationContext());
                search.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                    @Override
                    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                        // 1000 is the search service's success code
                        if (errorCode == 1000) {
                            callback.onSuccess(location, distanceResult);
                        }else {
                            callback.onFailed("定位失败失败");
                        }
                        // Cleanup follows the callback on both branches, so the client is released
                        // whatever the search returned.
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                });
                DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
                // A single origin, so the result's per-origin entries refer only to the current
                // position.
                List<LatLonPoint> originPoints = new ArrayList<>();
                originPoints.add(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                query.setOrigins(originPoints);
                query.setDestination(destinationPoint);
                query.setType(0);
                search.calculateRouteDistanceAsyn(query);
            }
        });
        locationClient.startLocation();
    }
}
