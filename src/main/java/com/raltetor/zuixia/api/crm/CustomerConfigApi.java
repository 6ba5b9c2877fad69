/*
 * Loads the lookup lists used to classify shops: fund levels and channels through unfiltered GETs,
 * and levels filtered by shop type, which is sent as the customerType query parameter.
 */
package com.raltetor.zuixia.api.crm;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.crm.config.CustomerChannel;
import com.raltetor.zuixia.model.crm.config.CustomerFund;
import com.raltetor.zuixia.model.crm.config.CustomerLevel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CustomerConfigApi {

    //查询商铺资金等级
    @GET("/fundLevel/getAll")
    Call<StandResp<List<CustomerFund>>> loadCustomerFund();

    //查询商铺渠道等级
    @GET("/customerChannel/getAll")
    Call<StandResp<List<CustomerChannel>>> loadCustomerChanel();

    //查询商铺类型
    @GET("/customerLevel/getByType")
    Call<StandResp<List<CustomerLevel>>> loadCustomerLevelByType(@Query("customerType") String type);
}
