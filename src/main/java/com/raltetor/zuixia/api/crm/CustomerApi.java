/*
 * Retrofit interface for shop records: a filtered list search, a detail lookup, creation and
 * update. Each call is a POST that takes a request object as its body, and the reply comes back
 * inside StandResp.
 */
package com.raltetor.zuixia.api.crm;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.crm.CustomerChoiceBean;
import com.raltetor.zuixia.model.crm.CustomerCreateBean;
import com.raltetor.zuixia.model.crm.CustomerDetail;
import com.raltetor.zuixia.model.crm.CustomerDetailRequest;
import com.raltetor.zuixia.model.crm.CustomerListBean;
import com.raltetor.zuixia.model.crm.CustomerUpdateRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Create and update return only a Boolean flag, not the saved record.
 */
public interface CustomerApi {

    //查询商铺列表
    @POST("/customer/getByConditions")
    Call<StandResp<CustomerListBean>> searchCustomerList(@Body CustomerChoiceBean req);

    //查询商铺详情
    @POST("/customer/getById")
    Call<StandResp<CustomerDetail>> loadCustomerDetail(@Body CustomerDetailRequest req);

    //新增商铺
    @POST("/customer/create")
    Call<StandResp<Boolean>> createCustomer(@Body CustomerCreateBean customerCreateBean);

    //修改商铺
    @POST("/customer/updateById")
    Call<StandResp<Boolean>> updateCustomerInfo(@Body CustomerUpdateRequest req);

}
