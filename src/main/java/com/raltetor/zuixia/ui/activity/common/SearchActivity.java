/*
 * Lets the user type or pick a search term for one of five list screens and returns it to the
 * caller as the "query" extra. The search type passed to startForResult selects both the hint and
 * the preference key under which this screen's past queries are kept as a JSON list of strings. A
 * query is submitted either by the keyboard's search action or by a SearchEvent received while the
 * activity is started. Submitting hides the keyboard, records a new non-empty query in the
 * history, sets RESULT_OK and finishes.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.google.gson.reflect.TypeToken;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.SearchHistoryAdapter;
import com.raltetor.zuixia.event.SearchEvent;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.util.SingleInstanceUtils;
import com.raltetor.zuixia.util.CacheDataUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页面
 */
public class SearchActivity extends ZXBaseActivity {

    @BindView(R.id.base_toolbar_search_edit)
    EditText mSearchView;
    @BindView(R.id.recycler_search_history_view)
    RecyclerView mHistoryRecyclerView;

    /**
     * Left null when the type extra matches none of the TYPE_ constants; hint is left null in the
     * same case.
     */
    private String historyKey; //搜索历史的sp键
    /**
     * Passed to the history adapter; new queries are appended at its end.
     */
    private List<String> history; //搜索历史数据源
    private String hint;
    private SearchHistoryAdapter historyAdapter;

    public static final String EXTRA_SEARCH_TYPE = "SearchActivity.SearchType";
    /**
     * Search types; each one selects a history key and a hint in initSearchParams.
     */
    public static final int TYPE_CUSTOMER_STORE = 0;
    public static final int TYPE_CUSTOMER_DISTRIBUTOR = 1;
    public static final int TYPE_VISIT_PLAN = 2;
    public static final int TYPE_SALE_ORDER = 3;
    public static final int TYPE_CHOOSE_SALER = 4;

    /**
     * context must be an Activity, because the cast is needed to start for a result, and the query
     * comes back to that activity under requestCode.
     */
    public static void startForResult(Context context, int requestCode, int searchType) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra(EXTRA_SEARCH_TYPE, searchType);
        ((Activity) context).startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableSearchEdit();
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initSearchParams(getIntent());
        initHistoryView();
    }


    /**
     * 初始化搜索参数
     */
    private void initSearchParams(Intent intent) {
        if(intent != null){
            // A missing type reads as -1, which matches no case and leaves historyKey and hint
            // unset.
            int searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, -1);
            switch (searchType) {
                case TYPE_CUSTOMER_STORE: {
                    historyKey = "storeSearchHistory";
                    hint = "终端名称/手机号";
                    break;
                }
                case TYPE_CUSTOMER_DISTRIBUTOR: {
                    historyKey = "distributorSearchHistory";
                    hint = "经销商名称/手机号";
                    break;
                }
                case TYPE_VISIT_PLAN: {
                    historyKey = "visitPlanSearchHistory";
                    hint = "客户名称/手机号";
                    break;
                }
                case TYPE_SALE_ORDER: {
                    historyKey = "saleOrderSearchHistory";
                    hint = "订单号/客户名称/手机号";
                    break;
                }
                case TYPE_CHOOSE_SALER: {
                    historyKey = "chooseSalerSearchHistory";
                    hint = "业务员名称/手机号";
                    break;
                }
            }
        }

        // Reads the saved history. The default "[]" makes a first visit yield an empty list, which
        // Gson turns into a List<String>.
        String jsonStr = CacheDataUtil.getPrefData(historyKey, "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        history = SingleInstanceUtils.getGsonInstance().fromJson(jsonStr, type);
    }


    private void initHistoryView() {
        mSearchView.setHint(hint);
        mSearchView.requestFocus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        mHistoryRecyclerView.setLayoutManager(layoutManager);
        mHistoryRecyclerView.setHasFixedSize(true);

        historyAdapter = new SearchHistoryAdapter(history, historyKey);
        mHistoryRecyclerView.setAdapter(historyAdapter);
    }

    @OnEditorAction(R.id.base_toolbar_search_edit)
    public boolean search(int actionId) {
        // Only the search action submits. Returning false for other actions leaves them to the
        // text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = mSearchView.getText().toString();
            submitQuery(query);

            return true;
        }
        return false;
    }

    /**
     * 提交查询
     */
    private void submitQuery(String query) {
        hideKeyboard();
        // Empty queries and queries already in the history are returned but not stored, so the
        // history holds no duplicates and a repeated query keeps its old place. For example, with
        // history [a, b], submitting b stores nothing, while submitting c gives [a, b, c] and
        // saves it.
        if (!TextUtils.isEmpty(query) && !history.contains(query)) {
            history.add(query);
            historyAdapter.notifyItemRangeInserted(0, 1);
            //更新sp历史记录数据
            String json = SingleInstanceUtils.getGsonInstance().toJson(history);
            // The whole list is written back as JSON under this search type's key.
            CacheDataUtil.putPrefData(historyKey, json);
        }
        // The query is returned even when it is empty.
        Intent intent = new Intent();
        intent.putExtra("query", query);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Fills the box with the event's query and submits it, which ends this activity.
     */
    @Subscribe
    public void onEvent(SearchEvent searchEvent) {
        mSearchView.setText(searchEvent.getQuery());
        submitQuery(searchEvent.getQuery());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so SearchEvents are only received while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
