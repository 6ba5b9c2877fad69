/*
 * Exercises the customer tabs of the main screen against the stub server. It covers the store and
 * distributor lists with their filters and search, the choice screen's saler, area and route
 * pickers, store creation and the detail screens. The @Before method logs in, fixes the device
 * location and makes the geocoder answer with DEPOT, so located addresses and stored coordinates
 * are known values. tab starts MainActivity into the main field, which filter, rows and detail
 * then read. Screens started for a result are opened with open, which peeks rather than takes the
 * started intent.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltetor.zuixia.AppTestBase;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.treeview.TreeViewAdapter;
import com.raltetor.zuixia.model.crm.CustomerChoiceBean;
import com.raltetor.zuixia.model.crm.CustomerListBean.CustomerItemBean;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.common.BusinessAreaActivity;
import com.raltetor.zuixia.ui.activity.common.ChooseRouteActivity;
import com.raltetor.zuixia.ui.activity.common.SearchActivity;
import com.raltetor.zuixia.ui.activity.crm.ChooseCustomerActivity;
import com.raltetor.zuixia.ui.activity.crm.CreateStoreActivity;
import com.raltetor.zuixia.ui.activity.crm.DistributorDetailActivity;
import com.raltetor.zuixia.ui.activity.crm.StoreDetailActivity;
import com.raltetor.zuixia.ui.activity.crm.choice.StoreChoiceActivity;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.form.ButtonItem;
import com.raltetor.zuixia.widget.form.Form;
import com.raltetor.zuixia.widget.form.InputItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The customer tabs of the main screen: lists, filters with their pickers, create, detail. */
public class CustomerJobsTest extends AppTestBase {
    /**
     * The address the stubbed geocoder returns; located address fields are compared with it.
     */
    private static final String DEPOT = "浙江省杭州市拱墅区莫干山路300号";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by tab; tests that never call tab leave it null.
     */
    private MainActivity main;

    @Before
    public void locatedAtTheDepot() throws Exception {
        login(PHONE);
        locateAt(30.29, 120.155);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, DEPOT);
        shadowOf(GeocodeSearch.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    private void tab(int tabId, int totalId, String total) throws Exception {
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, tabId);
        // The total label showing the expected text marks the tab's first load as arrived.
        waitFor(() -> total.equals(text(main, totalId)));
    }

    private void filter(int item) {
        ((FilterView) main.findViewById(R.id.filter_view)).itemViews.get(item).performClick();
        idle();
    }

    private static void tap(Form form, String key) {
        ((View) form.getView(key).getView()).performClick();
        idle();
    }

    private static List<CustomerItemBean> rows(Activity activity, int listId) {
        // Reads the list's bound data rather than its views, so rows off screen are included.
        return ((BaseQuickAdapter<CustomerItemBean, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Measures with UNSPECIFIED specs and lays out at 480x1600, so the holder for the position
        // exists although the list is not drawn in a window.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the named row's detail as the list does; the caller backs out through the controller. */
    private <T extends Activity> ActivityController<T> detail(int listId, String name) throws Exception {
        int i = 0;
        while (!rows(main, listId).get(i).getUserNameDisplay().equals(name)) i++;
        row((RecyclerView) main.findViewById(listId), i).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the activity the row started from the intent's class name, through a controller
        // so the caller can pause and stop it.
        ActivityController<T> detail = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        waitFor(() -> name.equals(text(detail.get(), R.id.customer_name_tv)));
        return detail;
    }

    /** The call dialog's title once the detail's phone is tapped. */
    private static String callTitle(Activity detail) {
        click(detail, R.id.phone_iv);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static <T extends Activity> T open(Activity host, Class<T> type) {
        // Peeks the next for-result intent so it stays recorded on the host.
        return start(type, shadowOf(host).peekNextStartedActivityForResult().intent);
    }

    @Test
    public void storeListFiltersByLevelFindsByKeywordAndOpensTheDetail() throws Exception {
        tab(R.id.main_tab_store, R.id.store_num_tv, "共6个终端");
        filter(0);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // Row 1 of the level popup narrows six stores to two.
        row((RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView(), 1).performClick();
        waitFor(() -> "共2个终端".equals(text(main, R.id.store_num_tv)));

        click(main, R.id.base_toolbar_search);
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.TYPE_CUSTOMER_STORE, search.getIntExtra(SearchActivity.EXTRA_SEARCH_TYPE, -1));
        // Answers the search request with the query; then only one store matches.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("query", "武林"));
        waitFor(() -> "共1个终端".equals(text(main, R.id.store_num_tv)));

        row((RecyclerView) main.findViewById(R.id.rv_store_list), 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The one remaining row opens StoreDetailActivity for customer 3.
        assertEquals(3, detail.getIntExtra("customerId", -1));
    }

    @Test
    public void distributorsNearbyComeByDistanceEachCallsItsOwnNumberAndAddIsForTheirList() throws Exception {
        tab(R.id.main_tab_distributor, R.id.distributor_total_tv, "共3个经销商");
        filter(1);
        // The nearby filter keeps two distributors, with the nearest first.
        waitFor(() -> "共2个经销商".equals(text(main, R.id.distributor_total_tv)));
        assertEquals("杭州酒水批发部", rows(main, R.id.rv_distributor_list).get(0).getUserNameDisplay());
        ActivityController<DistributorDetailActivity> first = detail(R.id.rv_distributor_list, "杭州酒水批发部");
        assertEquals("139 0000 0017", callTitle(first.get()));
        first.pause().saveInstanceState(new Bundle()).stop(); // covered by the next detail, still open
        // The second detail must call its own number, not that of the first detail, which is still
        // open.
        assertEquals("139 0000 0018", callTitle(detail(R.id.rv_distributor_list, "西湖副食品经销部").get()));

        click(main, R.id.base_toolbar_submit_custom);
        IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        // Request code 4 and the distributorList enter type tie the create screen to the
        // distributor list.
        assertEquals(4, create.requestCode);
        assertEquals("distributorList", create.intent.getStringExtra("enterType"));
    }

    @Test
    public void salerAreaAndRoutePickedInTheFilterNarrowTheList() throws Exception {
        tab(R.id.main_tab_store, R.id.store_num_tv, "共6个终端");
        filter(2);
        StoreChoiceActivity choice = open(main, StoreChoiceActivity.class);

        pickSaler(choice, choice.mForm, "belongSaler", "王五");

        tap(choice.mForm, "belongRoute");
        // Picking a route before an area is refused with a toast.
        assertEquals("请先选择所属区域", ShadowToast.getTextOfLatestToast());
        tap(choice.mForm, "belongArea");
        BusinessAreaActivity areas = open(choice, BusinessAreaActivity.class);
        RecyclerView tree = (RecyclerView) areas.findViewById(R.id.business_area_tree_view);
        waitFor(() -> tree.getAdapter() != null);
        int shangcheng = 0;
        while (!((TreeViewAdapter) tree.getAdapter()).visibleNodes.get(shangcheng).getName().equals("上城区")) shangcheng++;
        row(tree, shangcheng).findViewById(R.id.node_checkbox).performClick();
        click(areas, R.id.base_toolbar_submit);
        returnTo(choice, areas);

        tap(choice.mForm, "belongRoute");
        ChooseRouteActivity routes = open(choice, ChooseRouteActivity.class);
        RecyclerView routeList = (RecyclerView) routes.findViewById(R.id.choose_route_rv);
        // The chosen area offers two routes, and the second is picked.
        waitFor(() -> routeList.getAdapter().getItemCount() == 2);
        row(routeList, 1).performClick();
        returnTo(choice, routes);

        click(choice, R.id.choice_confirm_tv);
        returnTo(main, choice);
        // Saler, area and route together narrow six stores to two, and row 1's contact line shows
        // the picked 王五.
        waitFor(() -> "共2个终端".equals(text(main, R.id.store_num_tv)));
        assertEquals("联系人：刘经理  |  业务员：王五", rows(main, R.id.rv_store_list).get(1).getContactAndSalerDisplay());
    }

    @Test
    public void resetEmptiesTheFilterScreenButKeepsTheCustomerType() {
        // Starts the choice screen already holding saler 3, 王五, for the store type.
        CustomerChoiceBean chosen = new CustomerChoiceBean("TERMINAL_SHOP");
        chosen.setSaleId(3);
        chosen.setSaleName("王五");
        StoreChoiceActivity choice = start(StoreChoiceActivity.class, new Intent(app, StoreChoiceActivity.class).putExtra("choiceBean", chosen));
        ButtonItem saler = (ButtonItem) choice.mForm.getView("belongSaler");
        assertEquals("王五", saler.valueView.getText().toString());
        click(choice, R.id.choice_reset_tv);
        // Reset puts the saler item back to its placeholder text.
        assertEquals("请选择", ((ButtonItem) choice.mForm.getView("belongSaler")).valueView.getText().toString());
        click(choice, R.id.choice_confirm_tv);
        CustomerChoiceBean result = shadowOf(choice).getResultIntent().getParcelableExtra("choiceBean");
        // The returned choice drops the saler id but keeps the customer type.
        assertNull(result.getSaleId());
        assertEquals("TERMINAL_SHOP", result.getType());
    }

    @Test
    public void createdStoreIsListedAndAMissingNameOrSalerIsReported() throws Exception {
        tab(R.id.main_tab_store, R.id.store_num_tv, "共6个终端");
        click(main, R.id.base_toolbar_submit_custom);
        CreateStoreActivity create = open(main, CreateStoreActivity.class);
        Form form = (Form) create.findViewById(R.id.form);
        click(create, R.id.tv_save_button);
        // Saving the empty form fails first on the name.
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());

        ((InputItem) form.getView("companyName")).editText.setText("运河新店");
        ((InputItem) form.getView("contactPhone")).editText.setText("13900000099");
        ((InputItem) form.getView("collectionDays")).editText.setText("45");
        tap(form, "signLocation");
        // Tapping sign location fills contactAddress from the geocoder's DEPOT.
        waitFor(() -> DEPOT.equals(form.getStrValue("contactAddress")));
        click(create, R.id.tv_save_button);
        // With the name and address set, the missing saler is the next error reported.
        assertEquals("请选择业务员", ShadowToast.getTextOfLatestToast());
        pickSaler(create, form, "salesman", "王五");
        click(create, R.id.tv_save_button);
        waitFor(create::isFinishing);
        returnTo(main, create);

        // Seven stores now, with the new one first.
        waitFor(() -> "共7个终端".equals(text(main, R.id.store_num_tv)));
        CustomerItemBean created = rows(main, R.id.rv_store_list).get(0);
        assertEquals("运河新店", created.getUserNameDisplay());
        // The stored record holds the fixed latitude 30.29, the typed 45 as term, and saler id 3
        // for 王五.
        assertEquals(30.29, server.store().get("customers", created.getId()).get("latitude").getAsDouble(), 1e-9);
        assertEquals(45, server.store().get("customers", created.getId()).get("term").getAsInt());
        assertEquals(3, server.store().get("customers", created.getId()).get("salerId").getAsInt());
    }

    @Test
    public void aSecondChooseCustomerScreenHasItsOwnLists() {
        ActivityController<ChooseCustomerActivity> first = Robolectric.buildActivity(ChooseCustomerActivity.class).setup();
        first.pause().saveInstanceState(new Bundle()).stop(); // covered by the next screen
        ChooseCustomerActivity second = start(ChooseCustomerActivity.class, new Intent(app, ChooseCustomerActivity.class));
        // The second screen's fragments are new objects, not those of the covered first screen.
        assertNotSame(first.get().storeFragment, second.storeFragment);
        assertNotSame(first.get().distributorFragment, second.distributorFragment);
    }

    @Test
    public void detailShowsTheStoreCallsItsNumberAndRelocatingMarksIt() throws Exception {
        tab(R.id.main_tab_store, R.id.store_num_tv, "共6个终端");
        ActivityController<StoreDetailActivity> first = detail(R.id.rv_store_list, "西湖便利店");
        assertEquals("139 0000 0011", callTitle(first.get()));
        first.pause().saveInstanceState(new Bundle()).stop(); // covered by the next detail, still open
        StoreDetailActivity detail = this.<StoreDetailActivity>detail(R.id.rv_store_list, "城西新店").get();
        assertEquals("139 0000 0016", callTitle(detail));

        click(detail, R.id.operate_go_here_layout);
        // 城西新店 has no location, so going there is refused.
        assertEquals("该客户未打点", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.base_toolbar_submit);
        // The toolbar button opens a share popup whose first row relocates the store.
        row((RecyclerView) detail.operationContainer.contentView.findViewById(R.id.popview_share_recycler_view), 0).performClick();
        waitFor(() -> DEPOT.equals(text(detail, R.id.location_tv)));
        assertEquals("定位信息，更新成功", ShadowToast.getTextOfLatestToast());
        // Customer 6 now holds the fixed longitude 120.155.
        assertEquals(120.155, server.store().get("customers", 6).get("longitude").getAsDouble(), 1e-9);
    }
}
