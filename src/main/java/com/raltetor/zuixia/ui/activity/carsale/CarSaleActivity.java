/*
 * Lists the van-sale entries in a four-column grid. Each entry is only a label and a protocol
 * string, and the adapter gets them all at once after it is attached.
 */
package com.raltetor.zuixia.ui.activity.carsale;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.carSale.CarSaleGridAdapter;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.model.main.IconTextModelV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 车销：the van-sale entries in a grid, each opening its screen through its protocol.
 */
public class CarSaleActivity extends ZXBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_car_sale);
        RecyclerView recyclerView = findViewById(R.id.rv_car_sale);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        CarSaleGridAdapter adapter = new CarSaleGridAdapter();
        recyclerView.setAdapter(adapter);
        List<IconTextModelV2.IconBadge> entries = new ArrayList<>();
        // Entries appear in the order they are added here.
        entries.add(entry("车销上货申请", "zuixia://open/loadGoodsAsk"));
        entries.add(entry("车销下货申请", "zuixia://open/returnWareHouseAsk"));
        adapter.setData(entries);
    }

    /**
     * Only the text and the protocol are set; every other field keeps the bean's defaults.
     */
    public static IconTextModelV2.IconBadge entry(String text, String protocol) {
        IconTextModelV2.IconBadge badge = new IconTextModelV2.IconBadge();
        badge.setText(text);
        badge.setProtocol(protocol);
        return badge;
    }
}
