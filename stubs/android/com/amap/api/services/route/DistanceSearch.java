// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Answers on the main thread after the call: with a result and {@link #CODE_SUCCESS} when the query
 * has origins and a destination, else with no result and {@link #CODE_INVALID_QUERY}. The app reads
 * only that code, so no distance is measured.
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

        /** 0 asks for the straight-line distance, others for a route's; nothing is measured here. */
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
        final DistanceResult result = query.origins == null || query.origins.isEmpty() || query.destination == null
                ? null : new DistanceResult();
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
