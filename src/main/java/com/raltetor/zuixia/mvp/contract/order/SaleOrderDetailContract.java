/*
 * Declares the presenter, view and repo for one sale order's detail: loading it, confirming
 * receipt and cancelling with a reason, each keyed by an order id. Repo methods mirror the
 * presenter's with a StandCallback added. The view pairs each action with a success method and a
 * ResponseError failure method.
 */
package com.raltetor.zuixia.mvp.contract.order;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.order.OrderDetail;
import com.raltetor.zuixia.mvp.base.BasePresenter;
import com.raltetor.zuixia.mvp.base.BaseRepo;
import com.raltetor.zuixia.mvp.base.BaseView;

public interface SaleOrderDetailContract {
    interface Presenter extends BasePresenter {
        void confirmReceived(Integer orderId);

        /**
         * The reason is passed along with the id in the repo's cancelOrder call.
         */
        void cancelOrder(Integer orderId, String reason);

        void loadOrderDetail(Integer id);

    }

    interface View extends BaseView<Presenter> {
        void onLoadOrderSuccess(OrderDetail orderDetail);

        void onLoadOrderFail(ResponseError error);

        /**
         * Both confirm and cancel report success as a Boolean, not a refreshed OrderDetail.
         */
        void confirmReceivedSuccess(Boolean aBoolean);

        void confirmReceivedFail(ResponseError error);

        void onCancelOrderSuccess(Boolean aBoolean);

        void onCancelOrderFail(ResponseError error);
    }


    interface Repo extends BaseRepo {
        void confirmReceived(Integer orderId, StandCallback<Boolean> callback);

        void cancelOrder(Integer orderId, String reason, StandCallback<Boolean> callback);

        void loadOrderDetail(Integer id, StandCallback<OrderDetail> callback);
    }
}
