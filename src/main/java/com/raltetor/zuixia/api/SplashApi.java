/*
 * Declares the Retrofit call that asks the server whether login can be skipped, returning the
 * user.
 */
package com.raltetor.zuixia.api;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.login.User;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SplashApi {

    @GET("rest/account/checkLoginSkip")
    Call<StandResp<User>> checkLoginStatus();
}
