/*
 * Lets the user pick the warehouse a van loads from. A tap on the warehouse row opens the chooser
 * for result, and the returned warehouse is kept in wareHouse with its name shown.
 */
package com.raltetor.zuixia.ui.activity.carsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.model.common.WareHouse;
import com.raltetor.zuixia.ui.activity.common.ChooseWareHouseActivity;

/**
 * 车销上货申请：the warehouse the van loads from, picked from the company's warehouses. No request
 * can be sent: the app has no endpoint for it.
 */
public class LoadGoodsAskActivity extends ZXBaseActivity {

    public static final int REQ_CODE_CHOOSE_WAREHOUSE = 1;

    /**
     * Null until a warehouse comes back from the chooser. It is handed to the chooser on each open
     * as the current pick.
     */
    public WareHouse wareHouse;
    public TextView mWareHouseTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_car_sale_ask);
        mWareHouseTv = findViewById(R.id.tv_warehouse_name);
        findViewById(R.id.ll_choose_warehouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseWareHouseActivity.start(LoadGoodsAskActivity.this, REQ_CODE_CHOOSE_WAREHOUSE, wareHouse);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or a result for another request code, leaves the earlier pick and
        // its text unchanged.
        if (requestCode == REQ_CODE_CHOOSE_WAREHOUSE && resultCode == RESULT_OK) {
            wareHouse = data.getParcelableExtra(ChooseWareHouseActivity.CHOOSED_WAREHOUSE);
            mWareHouseTv.setText(wareHouse.getName());
        }
    }
}
