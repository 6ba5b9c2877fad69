/*
 * Lets the user pick a route within one area. The area id and name arrive as extras, and the
 * routes are loaded for that id. An extra first row carrying only the area name goes ahead of
 * them. The pick arrives as a ChooseRouteEvent on the default EventBus while the screen is
 * started. It is returned as a new ChooseRoute under "selectedRoute".
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.outworker.ChooseRouteAdapter;
import com.raltetor.zuixia.api.outworker.RouteApi;
import com.raltetor.zuixia.event.ChooseRouteEvent;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.outworker.ChooseRoute;
import com.raltetor.zuixia.model.outworker.ChooseRouteRequest;
import com.raltetor.zuixia.retrofit.ErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择线路: the routes of an area under a first row standing for all the area's customers (no
 * route id). The tapped route is returned as "selectedRoute".
 */
public class ChooseRouteActivity extends ZXBaseActivity {

    private Integer areaId;
    private String areaName;
    private ChooseRouteAdapter adapter;
    private EmptyLayout emptyLayout;

    public static void startForResult(Context context, int requestCode, Integer areaId, String areaName, ChooseRoute selected) {
        Intent intent = new Intent(context, ChooseRouteActivity.class);
        // An Integer extra is stored as Serializable, which is why onCreate reads it back with
        // getSerializableExtra; a null id stays null.
        intent.putExtra("areaId", areaId);
        intent.putExtra("areaName", areaName);
        intent.putExtra("selectedRoute", selected);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_choose_route);
        areaId = (Integer) getIntent().getSerializableExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");
        RecyclerView routeRv = (RecyclerView) findViewById(R.id.choose_route_rv);
        routeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseRouteAdapter();
        routeRv.setAdapter(adapter);
        // The route passed in marks the current pick in the adapter, and it is null when the
        // caller passed none.
        adapter.setSelectedRoute((ChooseRoute) getIntent().getParcelableExtra("selectedRoute"));
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRoutes();
            }
        });
        loadRoutes();
    }

    private void loadRoutes() {
        emptyLayout.showLoading();
        // The request carries the area id, which may be null.
        ZxRetrofitFactory.getOutInstance().create(RouteApi.class).queryRoutesByArea(new ChooseRouteRequest(areaId))
                .enqueue(new StandCallback<List<ChooseRoute>>() {
                    @Override
                    public void onSuccess(List<ChooseRoute> data) {
                        emptyLayout.hide();
                        List<ChooseRoute> routes = new ArrayList<>();
                        // Only the area name is set on this row; ChooseRoute's other fields keep
                        // their defaults.
                        ChooseRoute all = new ChooseRoute();
                        all.setName(areaName);
                        routes.add(all);
                        // A null body still leaves the area row, so a successful load never shows
                        // an empty list.
                        if (data != null) {
                            routes.addAll(data);
                        }
                        // Appended to what the adapter already holds, after which the whole list
                        // is redrawn.
                        adapter.addDatas(routes);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        emptyLayout.showError();
                        ErrorHandler.commonError(ChooseRouteActivity.this, error);
                    }
                });
    }

    @Subscribe
    public void onEvent(ChooseRouteEvent event) {
        // A fresh route is built from the event's id, name and customer count, and its other
        // fields keep their defaults.
        ChooseRoute route = new ChooseRoute();
        route.setId(event.getId());
        route.setName(event.getName());
        route.setCustomerCount(event.getCustomerCount());
        Intent intent = new Intent();
        // The key matches the incoming extra, so the caller can pass this route straight back in
        // on the next open.
        intent.putExtra("selectedRoute", route);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an event posted while the screen is
        // stopped never reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
