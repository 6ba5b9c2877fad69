/*
 * Read-only order queries: a POST with filter criteria in its body returns a list bean, and a GET
 * returns the detail of one order.
 */
package com.raltetor.zuixia.api.order;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.order.OrderChoiceBean;
import com.raltetor.zuixia.model.order.OrderDetail;
import com.raltetor.zuixia.model.order.OrderListBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderLookApi {

    //查询订单列表
    @POST("/order/getByConditions")
    Call<StandResp<OrderListBean>> loadOrderList(@Body OrderChoiceBean orderChoiceBean);

    /**
     * The order id goes in the query string as orderId, e.g. /order/getById?orderId=42.
     */
    @GET("/order/getById")
    Call<StandResp<OrderDetail>> loadOrderDetail(@Query("orderId") Integer orderId);
}
