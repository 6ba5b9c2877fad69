// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.geocoder;

/** The answer to an address-to-position search, which the app never starts (only its listener method exists). */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
