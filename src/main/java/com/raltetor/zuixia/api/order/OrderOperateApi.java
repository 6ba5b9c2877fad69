/*
 * Order actions and per-order lookups: submitting an order, confirming receipt, cancelling with a
 * reason, and loading an order's goods list and operation log. Apart from submit, each call names
 * the order only through the orderId query parameter and sends no body.
 */
package com.raltetor.zuixia.api.order;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.OperateRecord;
import com.raltetor.zuixia.model.good.ListOfGoodBean;
import com.raltetor.zuixia.model.order.SubmitOrder;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Submitting returns an Integer in the wrapper; the other order actions return a Boolean.
 */
public interface OrderOperateApi {

    //订单提交
    @POST("/order/submit")
    Call<StandResp<Integer>> submitOrder(@Body SubmitOrder submitOrder);

    //订单收货
    @POST("/order/confirmOrder")
    Call<StandResp<Boolean>> confirmReceived(@Query("orderId") Integer orderId);

    //订单取消
    @POST("/order/cancelOrder")
    Call<StandResp<Boolean>> cancelOrder(@Query("orderId") Integer orderId, @Query("reason") String reason);

    //查询订单清单
    @POST("/order/getOrderGoodsByOrderId")
    Call<StandResp<ListOfGoodBean>> loadListOfGoods(@Query("orderId") Integer orderId);

    //查询订单操作记录
    @POST("/order/getOperateLogsByOrderId")
    Call<StandResp<List<OperateRecord>>> loadOperateRecord(@Query("orderId") Integer orderId);
}
