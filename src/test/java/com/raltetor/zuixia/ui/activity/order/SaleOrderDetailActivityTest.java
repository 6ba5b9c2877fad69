/*
 * Checks the order screens of a logged-in account against the test server's store. One test
 * confirms receipt of order 2 on the detail screen. It then opens the order's goods list and its
 * operation log from that same detail activity and checks their rows. The other test starts the
 * confirm screen with an empty cart info and checks that nothing reaches the server.
 */
package com.raltetor.zuixia.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.good.ShopCartInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SaleOrderDetailActivityTest extends AppTestBase {

    @Test
    public void aConfirmedOrderShowsItsLinesAndLogAndTellsTheList() throws Exception {
        login(PHONE);
        SaleOrderDetailActivity detail = start(SaleOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleOrderDetailActivity.class).putExtra("orderId", 2));
        View root = detail.getWindow().getDecorView();
        // The operate button only shows this label after the detail of order 2 has loaded, so the
        // wait also guards the click that follows.
        waitFor(() -> "确认收货".equals(text(root, R.id.operate_tv)));
        click(detail, R.id.operate_tv);
        // The operate layout is hidden once the confirm call has finished. Only then do the
        // store's status and the RESULT_OK for the calling list hold.
        waitFor(() -> detail.findViewById(R.id.operate_layout).getVisibility() == View.GONE);
        assertEquals("RECEIVED_GOODS", server.store().get("orders", 2).get("orderStatus").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(text(root, R.id.operate_type_and_msg_tv).startsWith("确认收货"));

        click(detail, R.id.good_list_info_layout);
        // startNext starts the screen the detail just asked for. waitFor then polls until the list
        // shows the expected number of rows.
        RecyclerView goods = startNext(detail).findViewById(R.id.rv_list_of_good);
        waitFor(() -> shown(goods, 1));
        assertEquals("小计：￥790.0", text(goods.getChildAt(0), R.id.total_price_tv));

        click(detail, R.id.operate_history_content_layout);
        RecyclerView records = startNext(detail).findViewById(R.id.operate_record_rv);
        waitFor(() -> shown(records, 4));
        assertTrue(text(records.getChildAt(0), R.id.operate_type_and_msg_tv).startsWith("确认收货"));
    }

    @Test
    public void anOrderWithoutCustomerIsNeitherLoadedNorSubmitted() throws Exception {
        login(PHONE);
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("param_shop_cart_info", new ShopCartInfo()));
        assertEquals("客户id不存在", ShadowToast.getTextOfLatestToast());
        click(confirm, R.id.submit_layout);
        // Both counts are added, so the assertion fails if either the customer lookup or the order
        // submit was called.
        assertEquals(0, server.callCount("/customer/getById") + server.callCount("/order/submit"));
    }
}
