// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.route;

/** The answer to a measurable {@link DistanceSearch.DistanceQuery}; the app reads no distance from it. */
public class DistanceResult {

    DistanceResult() {
    }
}
