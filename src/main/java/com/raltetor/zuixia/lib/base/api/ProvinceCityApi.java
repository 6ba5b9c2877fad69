/*
 * Declares a Retrofit GET call to /queryAll whose response body wraps a Boolean in StandResp.
 */
package com.raltetor.zuixia.lib.base.api;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProvinceCityApi {

    @GET("/queryAll")
    Call<StandResp<Boolean>> loadProviceCity();
}
