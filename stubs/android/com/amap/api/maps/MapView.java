// Stand-in for the AMap 3D map SDK (its jar needs native libraries and the map maker's servers, absent here): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain, empty view standing where the map would be; its {@link AMap} records what is put on it. */
public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to restore: the stand-in map saves no state. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to start or stop: the stand-in map neither draws nor follows a location. */
    public void onResume() {
    }

    /**
     * Does nothing, whereas the SDK's view pauses its map drawing here.
     */
    public void onPause() {
    }

    /** Nothing to save: the stand-in map keeps no state. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Nothing to release: the stand-in map holds no native resources. */
    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
