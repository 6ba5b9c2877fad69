// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures from each origin to the destination along the earth's surface, and answers on the main
 * thread after the call. There is no road network here, so every query type gets that straight-line
 * distance.
 */
public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int code);
    }

    public static final int CODE_SUCCESS = 1000;
    /** The query has no origin or no destination. */
    public static final int CODE_INVALID_QUERY = 1901;

    public static class DistanceQuery {
        private List<LatLonPoint> origins;
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** 0 asks for the straight-line distance, others for a route's; all get the straight line here. */
        public void setType(int type) {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final DistanceResult result;
        if (query.origins == null || query.origins.isEmpty() || query.destination == null) {
            result = null;
        } else {
            List<DistanceItem> items = new ArrayList<>();
            for (LatLonPoint origin : query.origins) {
                float[] metres = new float[1];
                Location.distanceBetween(origin.getLatitude(), origin.getLongitude(),
                        query.destination.getLatitude(), query.destination.getLongitude(), metres);
                items.add(new DistanceItem(metres[0]));
            }
            result = new DistanceResult(items);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(result, result == null ? CODE_INVALID_QUERY : CODE_SUCCESS);
                }
            }
        });
    }
}
