/*
 * Shows a map centred on the device's current position and a list for nearby points of interest.
 * onCreate inflates the layout, binds the views, forwards the saved state to the MapView, creates
 * the empty result list and then asks LocationHelper for the position. A successful fix drops a
 * marker and moves the camera to it. POI search results arrive through the OnPoiSearchListener
 * callbacks and are turned into MapPositionItem rows that are appended to the list adapter.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.common.MapLocationAdapter;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.util.LocationHelper;
import com.raltetor.zuixia.model.common.MapPositionItem;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends ZXBaseActivity implements PoiSearch.OnPoiSearchListener{

    @BindView(R.id.search_location_iv)
    ImageView mLocationIv;
    @BindView(R.id.search_bar)
    FrameLayout mSearchBar;
    @BindView(R.id.keyword_input_et)
    EditText mkeyWordInputEt;
    @BindView(R.id.search_location_result_rv)
    RecyclerView mLocationResultRv;

    /**
     * This view is not bound by the annotations; this activity must forward onCreate and onDestroy
     * to it, and its map is only read after onCreate has been forwarded.
     */
    private MapView mapView;
    private AMap aMap;
    private MapLocationAdapter locationAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNormalTitle("确定");
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        mapView = (MapView)findViewById(R.id.search_map_view);
        // The saved state reaches the MapView before locateAddress reads its map, which is the
        // order the map library expects.
        mapView.onCreate(savedInstanceState);
        // The adapter must exist before any POI result arrives, because onPoiSearched appends to
        // it without a null check.
        initLocationList();
        locateAddress();

    }

    /**
     * Fetches the map on first use and requests the current position. On success the point gets a
     * marker and the camera jumps there at zoom level 20, without animation. A failure leaves the
     * map where it was and reports nothing.
     */
    private void locateAddress(){
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        LocationHelper.getInstance(this).getAddressLatLongitude(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationSuccess(String addrStr, double latitude, double longitude) {
                LatLng latLng = new LatLng(latitude,longitude);
                aMap.addMarker(new MarkerOptions().position(latLng));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
            }

            @Override
            public void onLocationFailure(int errorCode, String failMsg) {

            }
        });

    }


    private void initLocationList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLocationResultRv.setLayoutManager(layoutManager);
        // Starts empty; rows are only ever added by onPoiSearched.
        locationAdapter = new MapLocationAdapter(new ArrayList());
        mLocationResultRv.setAdapter(locationAdapter);

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Only result code 1000 is handled, and any other code drops the result silently. Results
        // are appended, so a later search adds to the rows already shown.
        if (code == 1000) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            locationAdapter.addData(convertPoiItems(poiItems));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Maps each POI to a row, using its title as the name, its snippet as the address and the same
     * coordinates. A null list gives an empty list. Null entries are skipped, but code keeps the
     * index from the input, so [A, null, B] gives rows with codes 0 and 2.
     */
    private List<MapPositionItem> convertPoiItems(List<PoiItem> poiItems) {
        List<MapPositionItem> items = new ArrayList<>();
        if (poiItems == null) {
            return items;
        }
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem poiItem = poiItems.get(i);
            if (poiItem != null) {
                MapPositionItem item = new MapPositionItem();
                item.setName(poiItem.getTitle());
                item.setAddress(poiItem.getSnippet());
                item.setLatLonPoint(poiItem.getLatLonPoint());
                item.setCode(i);
                items.add(item);

            }
        }
        return items;
    }

    @Override
    public void onDestroy() {
        // The location helper is released first and the map view second, both before the base
        // activity tears down.
        LocationHelper.getInstance(this).destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
