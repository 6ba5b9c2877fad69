/*
 * Tests the my-companies screen and its invite-code and join screens against the stub server. open
 * logs in, shows the set-company dialog on a bare host activity and builds the screen from the
 * intent its neutral button starts. It keeps the controller in a field so that closeList can
 * pause, stop and destroy the screen after each test. waitForRows is the shared wait before rows
 * are read by adapter position through row. drag feeds raw touch events straight to the list.
 */
package com.raltetor.zuixia.ui.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.adapter.MyCompanyListAdapter;
import com.raltetor.zuixia.util.ZxGlobalUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: my companies, reached from the set-company dialog: invite, quit, set main, join another. */
public class MyCompanyListActivityTest extends AppTestBase {
    /**
     * Set only by open, so it stays null in a test that starts screens another way; closeList
     * checks for that.
     */
    private ActivityController<MyCompanyListActivity> controller;

    private MyCompanyListActivity open(String phone, int rows) throws Exception {
        login(phone);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZxGlobalUtils.showSetCompanyDialog(host, "请先设置主公司");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Builds a real MyCompanyListActivity from the intent the neutral button started.
        controller = Robolectric.buildActivity(MyCompanyListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return waitForRows(controller.get(), rows);
    }

    private static MyCompanyListActivity waitForRows(MyCompanyListActivity list, int rows) throws Exception {
        // With rows 0 the count matches before anything loads, so the operate layout's visibility
        // is the part of the wait that can hold it back.
        waitFor(() -> list.mOperateLayout.getVisibility() == View.VISIBLE && list.mCompanyListRv.getAdapter().getItemCount() == rows);
        idle(1000);
        return list;
    }

    private static View row(MyCompanyListActivity list, int position, int id) {
        return list.mCompanyListRv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void drag(MyCompanyListActivity list, int action, float y) {
        // Sends an event with down and event time 0, x 10 and the given y directly to the list's
        // onTouchEvent, without the window, so the list sees a drag in progress.
        list.mCompanyListRv.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @After
    public void closeList() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void inviteQuitAndSetMain() throws Exception {
        MyCompanyListActivity list = open(PHONE, 3);
        assertEquals("公司已到期", ((TextView) row(list, 2, R.id.company_status_label_tv)).getText().toString());
        row(list, 0, R.id.invite_staff_tv).performClick();
        // Invite on row 0 must start the invite screen for company 1.
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("companyId", -1));

        row(list, 2, R.id.quite_company_tv).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出该公司？", shadowOf(confirm).getMessage().toString());
        drag(list, MotionEvent.ACTION_DOWN, 10);
        drag(list, MotionEvent.ACTION_MOVE, 200); // the new list arrives while a finger drags the rows
        // Confirms the quit while the drag is still down, so the reloaded list replaces rows under
        // a held finger.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(list, 2);
        drag(list, MotionEvent.ACTION_UP, 200);
        idle(1000);
        // After the finger lifts, exactly two child views remain, so no view of the removed row
        // lingers.
        assertEquals(2, list.mCompanyListRv.getChildCount());
        // The server store must no longer hold the membership that the quit removed.
        assertNull(server.store().membership(1, 3));

        // the list and the stored user follow the new main company
        row(list, 1, R.id.main_company_rb).performClick();
        // Waits until row 1 of the adapter's items is primary and the stored login info's company
        // id is 2.
        waitFor(() -> ((MyCompanyListAdapter) list.mCompanyListRv.getAdapter()).companyItems.get(1).getPrimary()
                && Integer.valueOf(2).equals(ZuiXiaAppLike.getLoginInfo().getCompanyId()));
    }

    @Test
    public void inviteCodeIsGeneratedCopiedAndRetried() throws Exception {
        login(PHONE);
        Context app = RuntimeEnvironment.getApplication();
        InviteCodeActivity invite = start(InviteCodeActivity.class, new Intent(app, InviteCodeActivity.class).putExtra("companyId", 1));
        // The loading dialog closing marks the generate call as answered.
        waitFor(() -> !invite.loadingDialog.isShowing());
        String code = invite.mInviteCodeTv.getText().toString();
        click(invite, R.id.operate_invite_code_btn);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with the label followed by the shown code, and company 1's
        // stored invite codes must include that code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("邀请码为：" + code));
        assertTrue(server.store().get("companies", 1).get("inviteCodes").toString().contains("\"" + code + "\""));

        // staff of company 2 may not invite: the screen offers to generate again
        InviteCodeActivity refused = start(InviteCodeActivity.class, new Intent(app, InviteCodeActivity.class).putExtra("companyId", 2));
        waitFor(() -> !refused.loadingDialog.isShowing());
        assertEquals("请重试", refused.mInviteCodeTv.getText().toString());
        click(refused, R.id.operate_invite_code_btn);
        waitFor(() -> !refused.loadingDialog.isShowing());
        // Three generate calls in all: one for company 1, one when company 2's screen opens and
        // one for the retry click.
        assertEquals(3, server.callCount("/company/generateInviteCode"));
    }

    @Test
    public void joinAnotherCompanyWaitsForAudit() throws Exception {
        MyCompanyListActivity list = open(PHONE_NO_COMPANY, 0);
        click(list, R.id.operate_join_or_create_company_join_tv);
        Intent request = shadowOf(list).getNextStartedActivity();
        // Starts the join screen from the intent the list asked for, so its result can be fed back
        // with that same intent.
        JoinCompanyFromMyCompanyActivity join = start(JoinCompanyFromMyCompanyActivity.class, request);
        type(join, R.id.invite_code_et, "HZ6666");
        click(join, R.id.base_toolbar_submit);
        waitFor(join::isFinishing);
        assertEquals("加入成功,审核中", ShadowToast.getTextOfLatestToast());

        // Hands the join screen's result code to the list as the answer to its request; the list
        // then reloads to one row.
        shadowOf(list).receiveResult(request, shadowOf(join).getResultCode(), null);
        waitForRows(list, 1);
        assertEquals("审核中", ((TextView) row(list, 0, R.id.company_status_label_tv)).getText().toString());
    }
}
