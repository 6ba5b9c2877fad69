/*
 * Walks from the car-sale hub to the load request screen and picks a warehouse there, then opens
 * the receipt list through a protocol link. Each test logs in first against the seeded server.
 */
package com.raltetor.zuixia.ui.activity.carsale;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ui.activity.receipt.ReceiptListActivity;
import com.raltetor.zuixia.util.ProtocolJumpUtil;

import org.junit.Test;

public class CarSaleActivityTest extends AppTestBase {

    @Test
    public void aLoadRequestTakesTheWarehousePickedFromTheHub() throws Exception {
        login(PHONE);
        CarSaleActivity hub = start(CarSaleActivity.class, new Intent());
        ((RecyclerView) hub.findViewById(R.id.rv_car_sale)).getChildAt(0).performClick();
        LoadGoodsAskActivity ask = (LoadGoodsAskActivity) startNext(hub);
        click(ask, R.id.ll_choose_warehouse);
        Activity choose = startNext(ask);
        RecyclerView houses = choose.findViewById(R.id.rv_choose_warehouse);
        // Waits for all three rows to exist both in the adapter and as laid-out children, because
        // the click below reads a child view.
        waitFor(() -> shown(houses, 3) && houses.getChildCount() == 3);
        // Row 1 is the second warehouse in the seed data, and the request screen must show its
        // name once the result comes back.
        houses.getChildAt(1).performClick();
        idle();
        // Hands the chooser's result back to the request screen, which started the chooser for a
        // result.
        returnTo(ask, choose);
        assertEquals("宁波分仓", text(ask, R.id.tv_warehouse_name));
    }

    @Test
    public void theReceiptListOpensEmptyWithoutItsSampleLogin() throws Exception {
        login(PHONE);
        Activity hub = start(CarSaleActivity.class, new Intent());
        // Opens the receipt list through its protocol link instead of a button.
        ProtocolJumpUtil.parseProtocolLogicalUtil(hub, "zuixia://open/saleReceipt");
        ReceiptListActivity receipts = (ReceiptListActivity) startNext(hub);
        // 100 ms of main-looper time lets the list's load finish and its empty layout show the
        // no-data text.
        idle(100);
        assertEquals("暂无数据", receipts.mEmptyLayout.tv.getText().toString());
    }
}
