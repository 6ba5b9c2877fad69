/*
 * Loads the salesperson list by posting a UserInfoQuery body to the account search endpoint; the
 * result is wrapped as a SalersBean.
 */
package com.raltetor.zuixia.api.crm;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.common.SalersBean;
import com.raltetor.zuixia.model.login.UserInfoQuery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SalerApi {

    //查询业务员列表
    @POST("/account/getByConditions")
    Call<StandResp<SalersBean>> loadSalers(@Body UserInfoQuery userInfoQuery);
}
