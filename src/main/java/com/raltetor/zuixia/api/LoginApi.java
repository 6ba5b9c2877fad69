/*
 * Retrofit interface for account calls: login, checking a session, logging out, checking a login
 * name, registering and changing a password. Each method returns an unexecuted Call whose body is
 * wrapped in StandResp, so no request is sent until the caller executes or enqueues it.
 */
package com.raltetor.zuixia.api;

import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.PasswordUpdate;
import com.raltetor.zuixia.model.login.RegisterReq;
import com.raltetor.zuixia.model.login.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    //验证是否登录并加载用户信息
    @GET("/account/checkLogin")
    Call<StandResp<User>> checkLoginAndLoadUserInfo(@Query("token") String token);

    @POST("/account/login")
    Call<StandResp<User>> login(@Body LoginReq loginReq);

    /**
     * Posts with the token as a query parameter and no body; the wrapper carries only a Boolean.
     */
    @POST("/account/exit")
    Call<StandResp<Boolean>> loginOut(@Query("token") String token);

    /**
     * A GET that puts loginName in the query string, e.g. ?loginName=abc.
     */
    @GET("/account/checkLoginName")
    Call<StandResp<Boolean>> checkLoginName(@Query("loginName") String loginName);

    @POST("/account/userRegister")
    Call<StandResp<Boolean>> registerUser(@Body RegisterReq registerRequest);

    //修改密码
    @POST("/account/updatePassword")
    Call<StandResp<Boolean>> changePassWord(@Body PasswordUpdate changePassRequest);
}
