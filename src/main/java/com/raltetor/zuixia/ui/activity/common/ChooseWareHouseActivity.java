/*
 * Lists warehouses and returns the one the user picks to the caller. start passes in the current
 * warehouse; initData reads it, or substitutes an empty WareHouse, and loadWareHouses fetches the
 * list. An empty or null list shows a message asking the user to create a warehouse on a computer.
 * Otherwise the list and the current warehouse go to the adapter. The pick arrives as a WareHouse
 * event over EventBus while the activity is started; its id, code and name are copied into the
 * held object and returned with RESULT_OK.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.common.ChooseWareHouseAdapter;
import com.raltetor.zuixia.api.base.WareHouseApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.common.WareHouse;
import com.raltetor.zuixia.retrofit.ErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择仓库页面
 */

public class ChooseWareHouseActivity extends ZXBaseActivity {
    /**
     * Intent extra key used both for the warehouse passed in and for the one sent back.
     */
    public static final String CHOOSED_WAREHOUSE = "choosedWareHouse";
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rv_choose_warehouse)
    RecyclerView mRecycleView;
    private WareHouseApi wareHouseApi;
    private ChooseWareHouseAdapter adapter;
    /**
     * The current selection. It is handed to the adapter with the list and reused as the result
     * object in onEvent.
     */
    private WareHouse wareHouse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_choose_ware_house);
        ButterKnife.bind(this);
        initData();
        setUpView();
        // Runs after initData and setUpView, because its callbacks use the api, the adapter and
        // the held warehouse.
        loadWareHouses();
    }

    /**
     * The caller receives the pick in onActivityResult under this requestCode.
     */
    public static void start(Activity context, int requestCode, WareHouse wareHouse) {
        Intent intent = new Intent(context, ChooseWareHouseActivity.class);
        intent.putExtra(CHOOSED_WAREHOUSE, wareHouse);
        context.startActivityForResult(intent, requestCode);
    }

    private void loadWareHouses() {
        wareHouseApi.loadWareHouses().enqueue(new StandCallback<List<WareHouse>>() {
            @Override
            public void onSuccess(List<WareHouse> wareHouses) {
                if (wareHouses == null || wareHouses.isEmpty()) {
                    mEmptyLayout.showEmpty("您未创建仓库，请在电脑端创建");
                } else {
                    mEmptyLayout.hide();
                    // The current warehouse is passed along so the adapter can mark it among the
                    // loaded rows.
                    adapter.addDatas(wareHouses, wareHouse);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                // Tapping the error state retries through the listener set in setUpView.
                mEmptyLayout.showError();
                ErrorHandler.commonError(ChooseWareHouseActivity.this, error);
            }
        });
    }

    private void initData() {
        wareHouseApi = ZxRetrofitFactory.getInstance().create(WareHouseApi.class);
        wareHouse = getIntent().getParcelableExtra(CHOOSED_WAREHOUSE);
        // Falling back to an empty WareHouse lets onEvent copy fields into it without a null
        // check.
        if (wareHouse == null) {
            wareHouse = new WareHouse();
        }
    }

    private void setUpView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        adapter = new ChooseWareHouseAdapter();
        mRecycleView.setAdapter(adapter);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWareHouses();
            }
        });
        mEmptyLayout.showLoading();
    }

    @Subscribe
    public void onEvent(WareHouse choosedWareHouse) {
        // A null event still finishes the activity. Because setResult is never called in that
        // case, the caller gets Android's default RESULT_CANCELED.
        if (choosedWareHouse != null) {
            wareHouse.setId(choosedWareHouse.getId());
            wareHouse.setCode(choosedWareHouse.getCode());
            wareHouse.setName(choosedWareHouse.getName());
            Intent intent = new Intent();
            intent.putExtra(CHOOSED_WAREHOUSE, wareHouse);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a WareHouse event posted while the activity is stopped
        // is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the register call in onStart.
        EventBus.getDefault().unregister(this);
    }
}
