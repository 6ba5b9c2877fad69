/*
 * Drives the sale order list for a logged-in account, which shows six orders. Two tests cancel the
 * first row through its confirm dialog and read either the store's new status or the server's
 * refusal. The third performs a search, reopens search from history and hands the result back to
 * the list. Results between activities are delivered by hand with receiveResult.
 */
package com.raltetor.zuixia.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SaleOrderListActivityTest extends AppTestBase {

    /**
     * Waits until six rows are shown, so row 0 exists before any test touches it.
     */
    private SaleOrderListActivity open() throws Exception {
        login(PHONE);
        SaleOrderListActivity list = start(SaleOrderListActivity.class, new Intent());
        waitFor(() -> shown(rows(list), 6));
        return list;
    }

    private static RecyclerView rows(SaleOrderListActivity list) {
        return list.findViewById(R.id.rv_order_list);
    }

    /**
     * Taps the first row's operate button and accepts the dialog with its positive button. It then
     * waits for exactly one cancel call and for the loading dialog to hide, which marks the end of
     * that call.
     */
    private static void cancelFirstRow(SaleOrderListActivity list) throws Exception {
        rows(list).getChildAt(0).findViewById(R.id.tv_order_operate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.callCount("/order/cancelOrder") == 1 && !list.loadingDialog.isShowing());
    }

    @Test
    public void anOrderWaitingForAuditIsCancelledAfterTheConfirmDialog() throws Exception {
        SaleOrderListActivity list = open();
        cancelFirstRow(list);
        assertEquals("CANCELED", server.store().get("orders", 1).get("orderStatus").getAsString());
        // Gives the list a short idle so the row can redraw with the new status before its text is
        // read.
        idle(50);
        assertEquals("已取消", text(rows(list).getChildAt(0), R.id.tv_order_status));
    }

    @Test
    public void cancellingAnOrderThatMovedOnShowsTheServersRefusal() throws Exception {
        SaleOrderListActivity list = open();
        // Changing the stored order before the cancel makes the server refuse it. The list then
        // shows the server's message as a toast.
        server.store().get("orders", 1).addProperty("orderStatus", "WAITING_RECEIVE_GOODS");
        cancelFirstRow(list);
        assertEquals("当前订单状态不能取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchFromTheHistoryFiltersTheListAgain() throws Exception {
        SaleOrderListActivity list = open();
        list.search();
        // The request intent is kept because the result must later be delivered to the list with
        // receiveResult, matched to this request.
        Intent toSearch = shadowOf(list).peekNextStartedActivityForResult().intent;
        EditText query = startNext(list).findViewById(R.id.base_toolbar_search_edit);
        query.setText("便利店");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        list.search();
        // The second search screen lists the earlier query in its history. Tapping history row 1
        // picks it, and the screen's result code and intent are then passed back to the list.
        Activity again = startNext(list);
        ((RecyclerView) again.findViewById(R.id.recycler_search_history_view)).getChildAt(1).performClick();
        idle();
        shadowOf(list).receiveResult(toSearch, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The filtered reply holds one order. The list's search title then shows the query from
        // history.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals("便利店", list.mSearchTitle.getText().toString());
    }
}
