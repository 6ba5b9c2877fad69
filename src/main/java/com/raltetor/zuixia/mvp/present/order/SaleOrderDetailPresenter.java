/*
 * Sits between a sale-order detail screen and its repository: each of the cancel, confirm-receipt
 * and detail-load requests goes to the repo with a callback, and the callback relays success or
 * failure to the matching view method. The view field is the shared state. Every callback checks
 * it first, so replies that come back after detachFromView has cleared it are dropped instead of
 * reaching a closed screen.
 */
package com.raltetor.zuixia.mvp.present.order;

import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.model.order.OrderDetail;
import com.raltetor.zuixia.mvp.contract.order.SaleOrderDetailContract;

public class SaleOrderDetailPresenter implements SaleOrderDetailContract.Presenter {

    public SaleOrderDetailContract.Repo repo;
    public SaleOrderDetailContract.View view;

    @Override
    public void detachFromView() {
        // The view is cleared before the repo is cancelled, so any callback fired during or after
        // the cancel finds no view and does nothing.
        this.view = null;
        this.repo.cancel();
    }

    @Override
    public void cancelOrder(Integer orderId, String reason) {

        this.repo.cancelOrder(orderId, reason, new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    view.onCancelOrderSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.onCancelOrderFail(err);
                }
            }
        });
    }

    @Override
    public void confirmReceived(Integer orderId) {

        this.repo.confirmReceived(orderId, new StandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    view.confirmReceivedSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.confirmReceivedFail(err);
                }
            }
        });

    }

    @Override
    public void loadOrderDetail(Integer id) {
        // With no repo the request is skipped silently, and neither onLoadOrderSuccess nor
        // onLoadOrderFail ever reaches the view.
        if (this.repo == null) {
            return;
        }

        this.repo.loadOrderDetail(id, new StandCallback<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail data) {
                if (isViewAttached()) {
                    view.onLoadOrderSuccess(data);
                }
            }

            @Override
            public void onFailed(ResponseError err) {
                if (isViewAttached()) {
                    view.onLoadOrderFail(err);
                }
            }
        });

    }

    public SaleOrderDetailPresenter(SaleOrderDetailContract.Repo repo, SaleOrderDetailContract.View view) {
        this.repo = repo;
        this.view = view;
        // Both fields are assigned before the view receives this presenter, so the view can call
        // back into it at once.
        view.setPresenter(this);
    }

    /**
     * Becomes false only after detachFromView; every callback uses it to decide whether to deliver
     * its result.
     */
    public final boolean isViewAttached() {
        return this.view != null;
    }

}
