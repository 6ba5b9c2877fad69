/*
 * Shows the goods lines of one order. onCreate reads the order id and a display mode from the
 * extras, builds the list and the Retrofit service, and then loadGoods fetches the lines and
 * totals for that id. The EmptyLayout carries the loading, empty and error states, and a tap on it
 * calls loadGoods again, so an empty or failed load can be retried without leaving the screen.
 */
package com.raltetor.zuixia.ui.activity.good;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.good.ListOfGoodAdapter;
import com.raltetor.zuixia.api.order.OrderOperateApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.good.ListOfGoodBean;
import com.raltetor.zuixia.retrofit.ErrorHandler;

/**
 * 商品清单：the goods lines of the order "orderId" with their totals, shown in the "enterType" mode
 * of ListOfGoodAdapter.
 */
public class ListOfGoodActivity extends ZXBaseActivity {

    public int orderId;
    public ListOfGoodAdapter adapter;
    public TextView mTotalTv;
    public EmptyLayout mEmptyLayout;
    public OrderOperateApi orderOperateApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_list_of_good);
        // Without the extra the id is -1, and it is sent to the server unchanged.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderOperateApi = ZxRetrofitFactory.getOrderInstance().create(OrderOperateApi.class);

        RecyclerView recyclerView = findViewById(R.id.rv_list_of_good);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The enterType string goes to the adapter unchecked; it is null when the extra is
        // missing.
        adapter = new ListOfGoodAdapter(this, getIntent().getStringExtra("enterType"));
        recyclerView.setAdapter(adapter);
        mTotalTv = findViewById(R.id.tv_list_of_good_total);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        // Loading is shown only here; the tap handler above calls loadGoods without showLoading.
        mEmptyLayout.showLoading();
        loadGoods();
    }

    public final void loadGoods() {
        orderOperateApi.loadListOfGoods(orderId).enqueue(new StandCallback<ListOfGoodBean>() {
            @Override
            public void onSuccess(ListOfGoodBean data) {
                // A null body, a null list and an empty list all count as empty, so the lines
                // below never see a null list.
                if (data == null || data.getOrderGoodsList() == null || data.getOrderGoodsList().isEmpty()) {
                    mEmptyLayout.showEmpty("暂无商品");
                    return;
                }
                mEmptyLayout.hide();
                adapter.setData(data.getOrderGoodsList());
                // Example: 3 categories, 10 pieces and a total of 125.5 give 共3种10件  合计：￥125.5.
                // toPlainString keeps the BigDecimal out of exponent form, and a null price shows
                // as 0.00.
                mTotalTv.setText(String.format("共%s种%s件  合计：￥%s", data.getTotalCategoryCount(), data.getTotalCount(),
                        data.getTotalPrice() == null ? "0.00" : data.getTotalPrice().toPlainString()));
            }

            @Override
            public void onFailed(ResponseError error) {
                // The error state comes before the shared handler, and a tap on it runs loadGoods
                // again.
                mEmptyLayout.showError();
                ErrorHandler.commonError(ListOfGoodActivity.this, error);
            }
        });
    }
}
