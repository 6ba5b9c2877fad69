/*
 * Follows field visits through the screens that the workbench's visit cells open. Before each test
 * the user is logged in and the device is placed at a fixed location. The helpers build on each
 * other: open follows a protocol link, planList waits for the plan list to load, map taps a
 * customer's plan row, and task goes on from the map to the visit task. Every test ends by reading
 * screen text or values the test server stored, read by table, id and field, so each step must
 * finish before the next begins.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.outworker.VisitPlanListAdapter;
import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.model.outworker.VisitPlanListBean.VisitPlanList.VisitItem;
import com.raltetor.zuixia.ui.activity.common.EditRemarkActivity;
import com.raltetor.zuixia.util.ProtocolJumpUtil;
import com.raltetor.zuixia.widget.form.RadioTagItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Field visits from the workbench's visit cells, the device placed 11 m from the first customer. */
public class VisitJobsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void located() throws Exception {
        login(PHONE);
        locateAt(30.2781, 120.14);
    }

    private static <T extends Activity> T open(Class<T> type, String cell) {
        Activity workbench = Robolectric.setupActivity(Activity.class);
        ProtocolJumpUtil.parseProtocolLogicalUtil(workbench, "zuixia://open/" + cell);
        return start(type, shadowOf(workbench).getNextStartedActivity());
    }

    private static VisitPlanListActivity planList(String cell) throws Exception {
        VisitPlanListActivity list = open(VisitPlanListActivity.class, cell);
        // The tip text is filled only once the plans have loaded, so a non-empty tip marks the
        // list as ready.
        waitFor(() -> list.mTvTip.length() > 0);
        return list;
    }

    private static List<VisitItem> rows(VisitPlanListActivity list) {
        return ((VisitPlanListAdapter) list.mRvVisitPlanList.getAdapter()).getData();
    }

    private static GoVisitMapActivity map(String customer) throws Exception {
        VisitPlanListActivity list = planList("visitManager");
        // Walks the adapter's data until the customer's name matches. A customer that is not in
        // the plans ends in an index error from get. The row is then scrolled to and the layout
        // idled, so that a view holder exists for the click.
        int i = 0;
        while (!rows(list).get(i).getCustomerCompanyName().equals(customer)) i++;
        list.mRvVisitPlanList.scrollToPosition(i);
        idle();
        list.mRvVisitPlanList.findViewHolderForAdapterPosition(i).itemView.performClick();
        return (GoVisitMapActivity) startNext(list);
    }

    private static VisitTaskActivity task(String customer) throws Exception {
        GoVisitMapActivity map = map(customer);
        click(map, R.id.view_visit_now);
        VisitTaskActivity task = (VisitTaskActivity) startNext(map);
        // The photo count text appears once the task has loaded, which also marks when the plan is
        // set to visiting.
        waitFor(() -> task.mPhotoNumber.length() > 0);
        return task;
    }

    /**
     * Returns the stored field as a string. Numeric ids such as visitRecordId are parsed from it
     * by the callers.
     */
    private String saved(String table, int id, String field) {
        return server.store().get(table, id).get(field).getAsString();
    }

    @Test
    public void todaysPlansLoadLocatedAndFilterByStatus() throws Exception {
        VisitPlanListActivity list = planList("visitManager");
        // The tip reports six plans with one finished, matching the six rows loaded.
        assertEquals("计划6家/完成1家", list.mTvTip.getText().toString());
        assertEquals(6, rows(list).size());
        assertTrue(rows(list).get(0).getDistance().length() > 0);

        // The first filter item opens a popup whose content is the status RecyclerView. The popup
        // has no real window, so the view is measured and laid out by hand; without this,
        // findViewHolderForAdapterPosition has no holder to click.
        list.mFilterView.itemViews.get(0).performClick();
        RecyclerView statuses = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        statuses.measure(0, 0);
        statuses.layout(0, 0, 480, 800);
        statuses.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Status position 3 keeps only the finished plan.
        waitFor(() -> rows(list).size() == 1);
        assertEquals("FINISH_VISIT", rows(list).get(0).getVisitStatus());
    }

    @Test
    public void deniedLocationStillLoads() throws Exception {
        // The permission is denied, and the denied result (-1, PackageManager.PERMISSION_DENIED)
        // is delivered by hand. The list must still load its plans, with an empty distance and the
        // location-permission toast.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        VisitPlanListActivity list = open(VisitPlanListActivity.class, "todayVisit");
        list.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        waitFor(() -> list.mTvTip.length() > 0);
        assertEquals("", rows(list).get(0).getDistance());
        assertEquals(app.getString(R.string.permission_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapShowsThePlanAndRefusesAFinishedVisitOrAnUnmarkedRoute() throws Exception {
        GoVisitMapActivity map = map("西湖便利店");
        assertEquals("线内-未拜访", text(map, R.id.tv_status));
        // The first marker sits at the customer's latitude, 30.278. That is 0.0001 degrees from
        // the device's 30.2781.
        assertEquals(30.278, map.aMap.getMarkers().get(0).getPosition().latitude, 1e-9);

        // Each map call opens a fresh plan list for the named customer. The finished plan refuses
        // a new visit, and the customer with no marked location refuses a route.
        click(map("黄龙餐馆"), R.id.view_visit_now);
        assertEquals("该拜访计划已经完成", ShadowToast.getTextOfLatestToast());
        click(map("城西新店"), R.id.view_go_here);
        assertEquals("该客户未打点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitWithArrivalPhotosAndLeaveIsSavedFinished() throws Exception {
        VisitTaskActivity task = task("西湖便利店");
        assertEquals("(请拍3张)", task.mPhotoNumber.getText().toString());
        // Opening the task sets plan 1 to visiting in the store.
        waitFor(() -> saved("visitPlans", 1, "visitStatus").equals("VISITING"));

        // Leave is refused in order: first without an arrival time, then, after arriving, without
        // the three photos.
        click(task, R.id.tv_leave_button);
        assertEquals("请获取抵达时间", ShadowToast.getTextOfLatestToast());
        click(task, R.id.tv_arrive_button);
        waitFor(() -> task.mTvArriveDistance.length() > 0);
        // 0.0001 degrees of latitude times about 111,195 m per degree gives 11.1 m. That matches
        // the device placed north of the customer.
        assertEquals("距客户位置11.1米", text(task, R.id.tv_arrive_distance));
        click(task, R.id.tv_leave_button);
        assertEquals("请拍3张照", ShadowToast.getTextOfLatestToast());

        click(task, R.id.tv_photo_button);
        // One small file serves as the local path for all three picked entries.
        File file = new File(app.getCacheDir(), "visit.jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        List<MediaEntity> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            photos.add(new MediaEntity());
            photos.get(i).setLocalPath(file.getPath());
        }
        // The photo button tap set up the picker options. Calling their listener with three
        // entries acts as a successful pick, and collectPictureBeans then holds three pictures.
        SCPicker.options.getOnPickerListener().onPickSuccess(photos);
        waitFor(() -> task.collectPictureBeans().size() == 3);

        click(task, R.id.tv_leave_button);
        waitFor(task::isFinishing);
        assertEquals("拜访成功", ShadowToast.getTextOfLatestToast());
        // The plan stores the id of the record that the finish created. Both the plan and the
        // record end finished, and the record has three pictures.
        int record = Integer.parseInt(saved("visitPlans", 1, "visitRecordId"));
        assertEquals("FINISH_VISIT", saved("visitPlans", 1, "visitStatus"));
        assertEquals("FINISH_VISIT", saved("visitRecords", record, "visitStatus"));
        assertEquals(3, server.store().get("visitRecords", record).getAsJsonArray("pictures").size());
    }

    @Test
    public void lostVisitOfAnUnmarkedCustomerNeedsARemark() throws Exception {
        VisitTaskActivity task = task("城西新店");
        // A lost visit is confirmed with the dialog's positive button. For the unmarked customer,
        // the arrival line then shows this text instead of a distance.
        click(task, R.id.tv_lost_visit_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> task.mTvArriveDistance.length() > 0);
        assertEquals("位置异常", text(task, R.id.tv_arrive_distance));
        click(task, R.id.tv_leave_button);
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());

        click(task, R.id.rl_add_visit_remark);
        // The remark editor's result is delivered by hand with its EDITED_REMARK extra. Leave is
        // then accepted and the remark is stored as the record's message.
        shadowOf(task).receiveResult(shadowOf(task).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(EditRemarkActivity.EDITED_REMARK, "店铺未营业"));
        click(task, R.id.tv_leave_button);
        waitFor(task::isFinishing);
        int record = Integer.parseInt(saved("visitPlans", 3, "visitRecordId"));
        assertEquals("LOSE_VISIT", saved("visitRecords", record, "visitStatus"));
        assertEquals("店铺未营业", saved("visitRecords", record, "message"));
    }

    @Test
    public void recordsFilterByStatusAndTheDetailShowsPhotosAndRemark() throws Exception {
        VisitRecordListActivity list = open(VisitRecordListActivity.class, "visitRecord");
        // Four records are shown unfiltered. Filter item 1 opens a choice screen whose fourth
        // status tag is picked and confirmed. returnTo hands that result back, leaving three
        // records.
        waitFor(() -> list.mRvVisitRecordList.getAdapter().getItemCount() == 4);
        list.mFilterView.itemViews.get(1).performClick();
        VisitRecordChoiceActivity choice = (VisitRecordChoiceActivity) startNext(list);
        ViewGroup statuses = ((RadioTagItem) choice.mForm.getView("visitStatus")).findViewById(R.id.grid_view);
        statuses.getChildAt(3).performClick();
        click(choice, R.id.choice_confirm_tv);
        returnTo(list, choice);
        waitFor(() -> list.mRvVisitRecordList.getAdapter().getItemCount() == 3);

        list.mRvVisitRecordList.findViewHolderForAdapterPosition(0).itemView.performClick();
        VisitDetailActivity detail = (VisitDetailActivity) startNext(list);
        // recordDetail is set only once the detail has loaded, so the photo count and remark are
        // read after it.
        waitFor(() -> detail.recordDetail != null);
        assertEquals("3张", text(detail, R.id.visit_photo_num_tv));
        assertEquals("陈列良好，补货两箱", text(detail, R.id.visit_remark_tv));
        click(detail, R.id.visit_photo_layout);
        // The photo row passes the record's three photos as the "photoList" extra, and the remark
        // row passes its text as "remark".
        assertEquals(3, shadowOf(detail).getNextStartedActivity().getParcelableArrayListExtra("photoList").size());
        click(detail, R.id.visit_remark_layout);
        assertEquals("陈列良好，补货两箱", shadowOf(detail).getNextStartedActivity().getStringExtra("remark"));
    }
}
