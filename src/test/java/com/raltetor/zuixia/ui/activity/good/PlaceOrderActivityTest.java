/*
 * Tests placing an order from the goods screen: counting goods up, the cart's totals and
 * selection, the confirm screen's pay way picker and the order the server stores. It also covers
 * the show-goods mode and a count view made in code. open logs in, starts the screen through
 * PlaceOrderActivity.start from a bare host, and waits for the first page's fragment view and two
 * shown goods rows. goods, plus and count all reach that first page's list by child index, so its
 * rows must already be laid out.
 */
package com.raltetor.zuixia.ui.activity.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.raltetor.zuixia.AppTestBase;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.impl.SCWheelPicker;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.CountRectangleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PlaceOrderActivityTest extends AppTestBase {

    private PlaceOrderActivity open(Integer customerId, String enterType) throws Exception {
        login(PHONE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceOrderActivity.start(host, customerId, enterType);
        PlaceOrderActivity activity = (PlaceOrderActivity) startNext(host);
        // The first page's view can be null before its fragment creates it, so it is checked
        // before goods reads the list.
        waitFor(() -> !activity.pages.isEmpty() && activity.pages.get(0).getView() != null && shown(goods(activity), 2));
        return activity;
    }

    private static RecyclerView goods(PlaceOrderActivity activity) {
        return activity.pages.get(0).getView().findViewById(R.id.rv_goods_list);
    }

    private static void plus(RecyclerView list, int row, int times) {
        // Clicks the row's increase button the given number of times, then idles once so the
        // totals follow.
        for (int i = 0; i < times; i++) list.getChildAt(row).findViewById(R.id.iv_increase_button).performClick();
        idle();
    }

    private static String count(PlaceOrderActivity activity, int row) {
        return text(goods(activity).getChildAt(row), R.id.et_count);
    }

    /** Picks the pay way at that place in the confirm screen's picker, 0 being 不限. */
    private static void payWay(Activity confirm, int option) {
        click(confirm, R.id.pay_way_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SCWheelPicker) ((ViewGroup) picker.findViewById(R.id.ll_picker_wheels)).getChildAt(0)).setSelectedItemPosition(option);
        picker.findViewById(R.id.tv_picker_confirm).performClick();
        idle();
    }

    @Test
    public void theSelectedCartGoodsAreOrderedAtTheirPricesAndLeaveTheCart() throws Exception {
        PlaceOrderActivity activity = open(1, PlaceOrderActivity.ENTER_TYPE_PLACE_ORDER);
        plus(goods(activity), 0, 2);
        plus(goods(activity), 1, 1);
        // Two of row 0 and one of row 1 make 3 pieces of 2 kinds for 1134.00. With row 0 at 268,
        // as asserted below, row 1 costs 1134 - 536 = 598.
        assertEquals("合计：￥1134.00  共2种3件", text(activity, R.id.tv_cart_total_price));
        click(activity, R.id.tv_cart_count);
        RecyclerView cart = activity.findViewById(R.id.rv_shop_cart);
        waitFor(() -> shown(cart, 2) && cart.getChildCount() == 2);
        // Unselecting the second cart line leaves only row 0's 2 x 268 = 536.00 in the total.
        cart.getChildAt(1).findViewById(R.id.iv_selected_button).performClick();
        assertEquals("536.00", activity.totalPrice.toPlainString());

        click(activity, R.id.tv_go_settle);
        // Peeks the for-result intent so startNext can still take it, and keeps it to answer the
        // request later.
        Intent toConfirm = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity confirm = startNext(activity);
        waitFor(() -> "陈老板".equals(text(confirm, R.id.receiver_name_tv)));
        payWay(confirm, 2);
        // Picking another option first and then option 0 checks that coming back to 0 yields the
        // settle mode asserted below.
        payWay(confirm, 0);
        click(confirm, R.id.submit_layout);
        waitFor(confirm::isFinishing);
        JsonObject order = server.store().get("orders", shadowOf(confirm).getNextStartedActivity().getIntExtra("orderId", -1));
        JsonObject line = order.getAsJsonArray("lines").get(0).getAsJsonObject();
        // Only the still-selected line is ordered, with count 2 and price 268.
        assertEquals(1, order.getAsJsonArray("lines").size());
        assertEquals(2, line.get("goodsNumber").getAsInt());
        assertEquals(268, line.get("goodsPrice").getAsInt());
        assertEquals("the customer's own way once 不限 is picked", "PAY_AFTER_GOODS_REACH", order.get("settleMode").getAsString());

        // Answering the settle request with RESULT_OK resets the ordered row to 0, while the
        // unselected row keeps its 1.
        shadowOf(activity).receiveResult(toConfirm, Activity.RESULT_OK, null);
        idle(50);
        assertEquals("0", count(activity, 0));
        assertEquals("1", count(activity, 1));
    }

    @Test
    public void deletedGoodsLeaveTheTotalsAndTheList() throws Exception {
        PlaceOrderActivity activity = open(1, PlaceOrderActivity.ENTER_TYPE_PLACE_ORDER);
        plus(goods(activity), 0, 3);
        click(activity, R.id.tv_cart_count);
        // Deleting from the opened cart must zero the total count, empty the cart and reset the
        // row's count.
        click(activity, R.id.tv_cart_delete);
        idle(50);
        assertEquals(0, activity.totalCount);
        assertTrue(activity.cart.isEmpty());
        assertEquals("0", count(activity, 0));
    }

    @Test
    public void aCountViewMadeInCodeShowsNoLessThanItsMinimum() {
        CountRectangleView view = new CountRectangleView(Robolectric.setupActivity(Activity.class));
        view.setOnCountChangeListener(null, 1, 10, 1);
        view.setCount(2);
        // Typing 0 after setCount(2) must show 1 in the field and leave count at 1.
        view.mEtCount.setText("0");
        assertEquals("1", view.mEtCount.getText().toString());
        assertEquals(1, view.count);
    }

    @Test
    public void showingGoodsKeepsNoCart() throws Exception {
        // With no customer and the show-goods type, raising a row's count must neither show the
        // cart bar nor put anything in the cart.
        PlaceOrderActivity activity = open(null, PlaceOrderActivity.ENTER_TYPE_SHOW_GOODS);
        plus(goods(activity), 0, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_cart_bar).getVisibility());
        assertTrue(activity.cart.isEmpty());
    }
}
