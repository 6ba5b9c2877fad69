/*
 * Lists receipts filtered by audit status, using sample lists held in memory. onCreate fills
 * receiptMap, wires the listeners and the adapter, then loads the ALL list. Every later reload
 * goes through loadReceipts, which records the key in currentFilter and, after a short delay,
 * either swaps the adapter's data or shows the empty state. The status drop-down, the date
 * drop-down and a tap on the empty layout all call loadReceipts again, the last two with the
 * current key. receiptMap is keyed by ReceiptStatusEnum constant names, and a key that is not one
 * of them finds no list and shows the empty state.
 */
package com.raltetor.zuixia.ui.activity.receipt;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.adapter.receipt.ReceiptListAdapter;
import com.raltetor.zuixia.common.enums.ReceiptStatusEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.order.Receipt;
import com.raltetor.zuixia.model.widget.TickChooseEntity;
import com.raltetor.zuixia.widget.filter.FilterView;
import com.raltetor.zuixia.widget.popwindow.ZxDatePickerPopup;
import com.raltetor.zuixia.widget.popwindow.ZxTickChooseListPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 回款列表
 */
public class ReceiptListActivity extends ZXBaseActivity {
    @BindView(R.id.rv_receipt_list)
    public RecyclerView            mRvReceiptList;
    @BindView(R.id.filter_view_receipt_list)
    public FilterView              mFilterView;
    @BindView(R.id.empty_layout)
    public EmptyLayout             mEmptyLayout;
    /**
     * Maps a status constant name to its receipt list; it is filled once in initData and only read
     * afterwards.
     */
    public HashMap<String, List<Receipt>> receiptMap = new HashMap<>();
    /**
     * Key of the list last requested; the delayed task reads it when it runs, not when it is
     * posted, and the retry and date listeners reuse it.
     */
    public String currentFilter;
    /**
     * Created in setUpView; loadReceipts calls show on it, so it must exist before the first load.
     */
    public ZxLoadingDialog loadingDialog;
    public ReceiptListAdapter adapter;
    /**
     * Built on the first tap and kept, so data and listener are attached only once.
     */
    public ZxTickChooseListPopup tickChoosePopup;
    public ZxDatePickerPopup datePickerPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);
        enableNormalTitle();
        // Binding must come before setUpView, which dereferences the bound views.
        ButterKnife.bind(this);
        // initData must run before setUpView because the adapter is built from receiptMap, and
        // setUpView must run before loadReceipts because it creates loadingDialog.
        initData();
        setUpView();
        // The first load uses the ALL constant name, the same key initData stores the combined
        // list under.
        loadReceipts(ReceiptStatusEnum.ALL.name());
    }

    // Sample receipts grouped by status name
    public final void initData() {
        List<Receipt> allReceipts = new ArrayList<>();
        List<Receipt> pendingReceipts = new ArrayList<>();
        List<Receipt> auditedReceipts = new ArrayList<>();
        List<Receipt> refusedReceipts = new ArrayList<>();
        Receipt r1 = new Receipt("SK2020090901", "待审批", "武夷山市武夷农夫酒水商行", "阿可", "2020/09/09:01", "现金", "900.00", 9);
        Receipt r2 = new Receipt("SK2020090902", "待审核", "北京市朝阳区烤鸭店", "李嘉诚", "2020/09/10:01", "现金", "990.00", 10);
        Receipt r3 = new Receipt("SK2019090902", "待审核", "丽水海燕酒水经营部", "暂无", "2019/09/09:02", "现金", "768.99", 12);
        Receipt r4 = new Receipt("SK2019070907", "审核通过", "杭州阿里巴巴商贸有限公司", "小哲", "2019/07/09:07", "现金", "899.09", 8);
        Receipt r5 = new Receipt("SK2019070907", "审核通过", "杭州阿里巴巴商贸有限公司", "小哲", "2019/07/09:07", "现金", "899.09", 7);
        Receipt r6 = new Receipt("SK2019071212", "审核通过", "杭州市梦想小镇旧时光小吃店", "小红", "2019/07/12:12", "现金", "1278：06", 3);
        Receipt r7 = new Receipt("SK2019010112", "被驳回", "杭州翡翠城世纪华联超市", "大叔", "2019/01/01:12", "现金", "2278：06", 1);
        Receipt r8 = new Receipt("SK2019010113", "被驳回", "杭州同城酒业", "李总", "2019/01/01:13", "现金", "5000", 5);
        Receipt r9 = new Receipt("SK2019010112", "被驳回", "杭州明正烟酒批发商行", "黄总", "2019/01/01:12", "现金", "9000：78", 14);
        pendingReceipts.add(r1);
        pendingReceipts.add(r2);
        pendingReceipts.add(r3);
        auditedReceipts.add(r4);
        auditedReceipts.add(r5);
        auditedReceipts.add(r6);
        refusedReceipts.add(r7);
        refusedReceipts.add(r8);
        refusedReceipts.add(r9);

        // The combined list is assembled in its own order from the same Receipt objects, so each
        // object added here also sits in a status list.
        allReceipts.add(r9);
        allReceipts.add(r6);
        allReceipts.add(r3);
        allReceipts.add(r8);
        allReceipts.add(r5);
        allReceipts.add(r2);
        allReceipts.add(r4);
        allReceipts.add(r7);
        allReceipts.add(r4);

        // Keys are enum constant names, the same strings createTickChooseItems uses as codes for
        // the three non-ALL items.
        receiptMap.put(ReceiptStatusEnum.PENDING_AUDIT.name(), pendingReceipts);
        receiptMap.put(ReceiptStatusEnum.AUDITED.name(), auditedReceipts);
        receiptMap.put(ReceiptStatusEnum.REFUSED.name(), refusedReceipts);
        receiptMap.put(ReceiptStatusEnum.ALL.name(), allReceipts);
    }

    public final void loadReceipts(final String key) {
        // Stored before posting so the delayed task and later retries see this key; if two loads
        // are posted within the delay, both tasks read the newer key.
        currentFilter = key;
        loadingDialog.show();
        // A Handler built with no arguments uses the calling thread's looper, so from onCreate or
        // a click the task runs on the UI thread about 100 ms later and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                // Sample data is shown only for this login
                if (!TextUtils.equals(ZuiXiaAppLike.getLoginInfo().getLoginName(), "10000000000")) {
                    mEmptyLayout.showEmpty();
                    return;
                }
                // A missing key yields null, which falls through to the empty state just like an
                // empty list.
                List<Receipt> data = receiptMap.get(currentFilter);
                if (data != null && !data.isEmpty()) {
                    mEmptyLayout.hide();
                    adapter.replaceData(data);
                } else {
                    mEmptyLayout.showEmpty();
                }

            }
        }, 100);
    }

    public final void setUpView() {
        mFilterView.setOnItemClickListener(new FilterView.OnItemClickListener() {
            @Override
            public void onClick(FilterView.ItemSpec spec, int position) {
                // Position 0 opens the status filter and position 1 the date filter; any other
                // position does nothing.
                if (position == 0) {
                    showTickChooser();
                } else if (position == 1) {
                    showDatePicker();
                }
            }
        });

        // Tapping the empty layout retries with the key last requested.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReceipts(currentFilter);
            }
        });
        mRvReceiptList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with whatever the map holds under this key; loadReceipts later
        // replaces its data.
        adapter = new ReceiptListAdapter(receiptMap.get("alls"));
        mRvReceiptList.setAdapter(adapter);
        loadingDialog = new ZxLoadingDialog(this);
        // The loading state stays until the delayed task in loadReceipts hides the layout or
        // switches it to empty.
        mEmptyLayout.showLoading();
    }

    public final void showTickChooser() {
        if (null == tickChoosePopup) {
            tickChoosePopup = new ZxTickChooseListPopup(this);
            tickChoosePopup.withData(createTickChooseItems()).withChooseListener(new ZxTickChooseListPopup.OnTickChooseListener() {
                @Override
                public void onTickChoosed(String name, String code) {
                    // Maps the ALL item's code back to the ALL constant name, since receiptMap is
                    // keyed by names; other codes already are names, so choosing the pending item
                    // passes PENDING_AUDIT.name() straight through.
                    if (TextUtils.equals(code, ReceiptStatusEnum.ALL.getCode())) {
                        loadReceipts(ReceiptStatusEnum.ALL.name());
                    } else {
                        loadReceipts(code);
                    }
                }
            });
        }
        // Shown anchored below the filter bar on every tap.
        tickChoosePopup.showAsDropDown(mFilterView);
    }

    public final void showDatePicker() {
        if (null == datePickerPopup) {
            datePickerPopup = new ZxDatePickerPopup(this);
            datePickerPopup.withDatePickedListener(new ZxDatePickerPopup.OnDatePickerListener() {
                @Override
                public void onDatePicked(long start, long end) {
                    // The picked start and end are not passed on; the list reloads under the
                    // current status key.
                    loadReceipts(currentFilter);
                }

                @Override
                public void onDatePickFailed() {

                }
            });
        }
        datePickerPopup.showAsDropDown(mFilterView);
    }

    /**
     * Item order here is the order the chooser is given.
     */
    public final List<TickChooseEntity> createTickChooseItems() {
        List<TickChooseEntity> data = new ArrayList<>();
        // ALL carries getCode() as its code while the other three carry name(), which is why the
        // chooser listener handles the ALL code separately.
        TickChooseEntity all = new TickChooseEntity(ReceiptStatusEnum.ALL.getName(), ReceiptStatusEnum.ALL.getCode());
        TickChooseEntity pending = new TickChooseEntity(ReceiptStatusEnum.PENDING_AUDIT.getName(), ReceiptStatusEnum.PENDING_AUDIT.name());
        TickChooseEntity audited = new TickChooseEntity(ReceiptStatusEnum.AUDITED.getName(), ReceiptStatusEnum.AUDITED.name());
        TickChooseEntity refused = new TickChooseEntity(ReceiptStatusEnum.REFUSED.getName(), ReceiptStatusEnum.REFUSED.name());
        data.add(all);
        data.add(pending);
        data.add(audited);
        data.add(refused);
        return data;
    }
}
