/*
 * Shows a list of salespeople to pick from, grouped by initial under sticky headers with a letter
 * index bar, and returns the choice to the caller. onCreate reads the current selection from the
 * Intent, builds the views, and calls loadSalers. populateSalers adds two synthetic entries to the
 * server list, "归属自己" with the logged-in user's id and "暂无归属" with id -1, then sorts the list,
 * builds the letter-to-position map the index bar uses, and marks the current selection. The
 * search button opens SearchActivity with request code 1, and the query it returns filters a
 * reload. The final pick arrives as a ChooseSalerEvent over EventBus, which this activity receives
 * only between onStart and onStop; it sets RESULT_OK and finishes.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.adapter.widget.ChooseSalerAdapter;
import com.raltetor.zuixia.api.crm.SalerApi;
import com.raltetor.zuixia.event.ChooseSalerEvent;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.index.BaseIndexBar;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.login.UserInfoQuery;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择销售员
 */

public class ChooseSalerActivity extends ZXBaseActivity {
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.choose_saler_rv)
    RecyclerView mSalerListRv;
    /**
     * 右侧gravity索引
     */
    @BindView(R.id.choose_saler_index_bar)
    BaseIndexBar mIndexBar;
    /**
     * 字母提示
     */
    @BindView(R.id.choose_saler_tipLetter_tv)
    TextView mTipLetterTv;
    /**
     * Intent extra key used both for the selection passed in by the caller and for the choice sent
     * back in the result.
     */
    public static final String EXTRA_SALER_INFO = "salerInfo";
    /**
     * Id of the synthetic "暂无归属" entry, so a caller can tell "no owner" apart from a real saler
     * id.
     */
    public static final int SALER_ID_NO_BELONG = -1;
    private ZxLoadingDialog loadingDialog;
    private SalerApi salerApi;
    private UserInfoQuery salerQuery = new UserInfoQuery();
    private ChooseSalerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each initial to the adapter position of the first saler with that initial.
     * buildLetterIndex refills it after each load, and the index bar filter reads it.
     */
    private Map<Character, Integer> letterPositions = new ArrayMap<>(29);
    private SalersBean.Saler salerInfo;
    /**
     * 需要展示gravity的字母
     */
    private char[] sectionLetters = new char[]{
            '*', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
            'X', 'Y', 'Z', '#'
    };

    /**
     * 支持startForResult方式
     *
     * @param context
     * @param saler
     */
    public static void startForResult(Context context, int requestCode, SalersBean.Saler saler) {
        // The context is cast to Activity below, so any other Context throws ClassCastException. A
        // null saler is allowed, because initData then creates an empty Saler.
        Intent intent = new Intent(context, ChooseSalerActivity.class);
        intent.putExtra(EXTRA_SALER_INFO, saler);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSearchTitle();
        setContentView(R.layout.activity_choose_saler);
        ButterKnife.bind(this);
        initData();
        setUpView();
        setUpListeners();
        // Runs last because its callbacks use the adapter from setUpView and the api and dialog
        // from initData.
        loadSalers();
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        // Falling back to an empty Saler lets populateSalers and onEvent read and write it without
        // null checks.
        salerInfo = getIntent().getParcelableExtra(EXTRA_SALER_INFO);
        if (salerInfo == null) {
            salerInfo = new SalersBean.Saler();
        }
        salerApi = ZxRetrofitFactory.getCrmInstance().create(SalerApi.class);
        loadingDialog = new ZxLoadingDialog(this);
    }

    private void loadSalers() {
        // Asks for page 1 with a page size of 2000, so up to 2000 salers arrive in one call with
        // no paging. salerQuery keeps any search term set in onActivityResult across calls.
        salerQuery.setIsSaler(1);
        salerQuery.setPageNo(1);
        salerQuery.setPageSize(2000);
        // Both callbacks dismiss the dialog, so it closes on success and on failure.
        loadingDialog.show();
        salerApi.loadSalers(salerQuery).enqueue(new StandCallback<SalersBean>() {
            @Override
            public void onSuccess(SalersBean salersBean) {
                loadingDialog.dismiss();
                populateSalers(salersBean);
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                // The error state stays until the user taps the layout, which calls loadSalers
                // again through the listener in setUpListeners.
                mEmptyLayout.showError();
                ErrorHandler.commonError(ChooseSalerActivity.this, error);
            }
        });
    }

    private void populateSalers(SalersBean salersBean) {
        // The layout is hidden even for an empty response, because the two synthetic entries are
        // always added below.
        mEmptyLayout.hide();
        //对sidebar中的数据按拼音进行排序
        List<SalersBean.Saler> list = new ArrayList<>();
        // A null response, a null list or an empty list leaves only the two synthetic entries.
        if (salersBean != null && salersBean.getList() != null && !salersBean.getList().isEmpty()) {
            list.addAll(salersBean.getList());
        }
        SalersBean.Saler ownSaler = new SalersBean.Saler();
        ownSaler.setId(ZuiXiaAppLike.getLoginInfo().getId());
        ownSaler.setNickName("归属自己");
        //设定暂无归属的ID为-1
        SalersBean.Saler noBelongSaler = new SalersBean.Saler();
        noBelongSaler.setId(SALER_ID_NO_BELONG);
        noBelongSaler.setNickName("暂无归属");
        // The entries are inserted before sorting, so Saler's natural order decides where they
        // finally appear, not necessarily at the top.
        list.add(0, ownSaler);
        list.add(1, noBelongSaler);
        Collections.sort(list);
        // The index is built after sorting so that its positions match the order handed to the
        // adapter on the next line.
        buildLetterIndex(list);
        adapter.setData(list);
        // The id passed in by the caller, or the empty Saler's id, marks which row shows as
        // selected.
        adapter.setSelectedId(salerInfo.getId());
    }

    /**
     * Only the first position for each initial is kept, so the index bar jumps to the top of that
     * letter's group. Null entries are skipped. Each load starts a fresh index.
     */
    private void buildLetterIndex(List<SalersBean.Saler> list) {
        if (list == null) {
            return;
        }
        letterPositions.clear();
        for (int position = 0; position < list.size(); position++) {
            if (list.get(position) != null) {
                char familyNamePY = list.get(position).getFamilyNamePY();
                // For example, if the sorted initials are A, A, B, the map becomes {A:0, B:2}, so
                // tapping B jumps to the third row.
                if (!letterPositions.containsKey(familyNamePY)) {
                    letterPositions.put(familyNamePY, position);
                }
            }
        }
        // The index bar is shown only once the map has positions to jump to.
        mIndexBar.setVisibility(View.VISIBLE);
    }

    /**
     * 属性初始化
     */
    private void setUpView() {
        // Hidden until buildLetterIndex has filled letterPositions.
        mIndexBar.setVisibility(View.GONE);
        mIndexBar.setSections(sectionLetters);
        mSalerListRv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mSalerListRv.setLayoutManager(layoutManager);
        adapter = new ChooseSalerAdapter(this);
        mSalerListRv.setAdapter(adapter);
        // The decoration caches header views, so it is invalidated whenever the adapter reports a
        // full data change, which keeps the headers matching the new list.
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        mSalerListRv.addItemDecoration(headersDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
        // The loading state stays until populateSalers hides it or onFailed replaces it with the
        // error state.
        mEmptyLayout.showLoading();
    }

    /**
     * 设置事件监听
     */
    private void setUpListeners() {
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses salerQuery, including any search term already set.
                loadSalers();
            }
        });
        mIndexBar.setIndexBarFilter(new BaseIndexBar.IIndexBarFilter() {
            @Override
            public void filterList(float r, int maxItems, char key) {
                Integer integer = letterPositions.get(key);
                // A '\0' key hides the floating letter, and any other key shows it.
                if (key == '\0') {
                    mTipLetterTv.setVisibility(View.GONE);
                } else {
                    mTipLetterTv.setVisibility(View.VISIBLE);
                    mTipLetterTv.setText(String.valueOf(key));
                }
                // A letter with no saler, such as 'Q' when no initial is Q, shows the tip but does
                // not scroll, because the map lookup returns null.
                if (integer != null) {
                    // An offset of 0 puts the first saler of that letter at the top of the list.
                    layoutManager.scrollToPositionWithOffset(integer, 0);
                }
            }
        });
    }

    @Override
    public void submit() {
        // Request code 1 is the value handled in onActivityResult.
        SearchActivity.startForResult(this, 1, SearchActivity.TYPE_CHOOSE_SALER);
    }

    @Subscribe
    public void onEvent(ChooseSalerEvent event) {
        if (event == null) {
            return;
        }
        //回传数据
        salerInfo.setId(event.getId());
        salerInfo.setNickName(event.getName());
        adapter.setSelectedId(salerInfo.getId());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SALER_INFO, salerInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The returned query becomes the name-or-phone filter, and the list reloads
                    // with it.
                    String query = data.getStringExtra("query");
                    salerQuery.setUserNameOrCell(query);
                    loadSalers();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so this activity does not receive events posted while it
        // is stopped.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so each start registers once and each stop
        // unregisters.
        EventBus.getDefault().unregister(this);
    }
}
