/*
 * Declares Retrofit calls for icon text and badge data; getBadge carries a full URL, which
 * Retrofit uses in place of the base URL.
 */
package com.raltetor.zuixia.api.main;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.main.IconTextBadgeModel;
import com.raltetor.zuixia.model.main.IconTextModelV2;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IconApi {

    @GET("logn/icontext")
    Call<StandResp<IconTextModelV2>> getIconText();

    @GET("http://203.0.113.10:8081")
    Call<StandResp<IconTextBadgeModel>> getBadge();

}
