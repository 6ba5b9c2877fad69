// Stand-in for the AMap search SDK (its jar needs the map maker's servers, absent here): only the members this app calls.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

/** Only the listener: the app listens for POI results but starts no search. */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
