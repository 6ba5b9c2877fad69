/*
 * Creates two order endpoint interfaces and passes each request to the inherited enqueueCall with
 * a tag equal to its method name. Cancel and confirm-receipt use the operate interface; the detail
 * load uses the look interface.
 */
package com.raltetor.zuixia.mvp.repo.order;

import com.raltetor.zuixia.api.order.OrderLookApi;
import com.raltetor.zuixia.api.order.OrderOperateApi;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.model.order.OrderDetail;
import com.raltetor.zuixia.mvp.base.BaseRepoImpl;
import com.raltetor.zuixia.mvp.contract.order.SaleOrderDetailContract;

public class SaleOrderDetailRepo extends BaseRepoImpl implements SaleOrderDetailContract.Repo {

    public OrderLookApi orderLookApi;
    public OrderOperateApi orderOperateApi;

    @Override
    public void cancelOrder(Integer orderId, String cancelReason, StandCallback<Boolean> callback) {

        // The order id and reason go to the operate API unchanged, and the callback receives the
        // Boolean reply.
        enqueueCall("cancelOrder", orderOperateApi.cancelOrder(orderId, cancelReason), callback);

    }

    @Override
    public void confirmReceived(Integer orderId, StandCallback<Boolean> callback) {

        enqueueCall("confirmReceived", orderOperateApi.confirmReceived(orderId), callback);

    }

    @Override
    public void loadOrderDetail(Integer id, StandCallback<OrderDetail> callback) {

        // Only the detail load goes through orderLookApi.
        enqueueCall("loadOrderDetail", orderLookApi.loadOrderDetail(id), callback);

    }

    public SaleOrderDetailRepo() {
        // Both interfaces come from getOrderInstance, so order reads and order changes share one
        // Retrofit source.
        this.orderLookApi = ZxRetrofitFactory.getOrderInstance().create(OrderLookApi.class);
        this.orderOperateApi = ZxRetrofitFactory.getOrderInstance().create(OrderOperateApi.class);
    }
}
