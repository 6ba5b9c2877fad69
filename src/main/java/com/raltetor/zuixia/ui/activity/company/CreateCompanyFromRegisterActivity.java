/*
 * Create-company step of registration. The LoginReq extra carries the new account's name and plain
 * password: back uses it to reopen the login screen prefilled, and submit uses it to log in when
 * no session exists yet. After login, createCompany runs under the returned login name. On success
 * the user profile is reloaded with the session token and stored, and the main screen replaces
 * this one. The loading dialog is shown when login starts and dismissed at each point where the
 * chain stops.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.os.Bundle;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;

public class CreateCompanyFromRegisterActivity extends CreateCompanyBaseActivity {

    /**
     * Read from the intent in getExtra; back and the login path both dereference it, so the extra
     * must be present.
     */
    public LoginReq loginReq;
    public LoginApi loginApi;

    @Override
    public void back(){
        // The login name and plain password are passed on here, not the hashed form built for the
        // login request.
        LoginActivity.start(CreateCompanyFromRegisterActivity.this, loginReq.getLoginName(), loginReq.getPassword());
        //如果账号已登录，清除除上次登录手机号之外的所有账号信息
        if (ZuiXiaAppLike.isLogin()) {
            ZuiXiaAppLike.clearAccountExceptPhones();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getExtra() {
        // Runs before initData, as the base onCreate orders them.
        loginReq = getIntent().getParcelableExtra("loginReqBean");
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the factory's login instance, which is separate from the company client that
        // super.initData builds.
        loginApi = ZxRetrofitFactory.getLoginInstance().create(LoginApi.class);
    }

    @Override
    public void submit() {
        if (isCanSubmit()){
            loginAndCreateCompany();
        }
    }

    public final void loginAndCreateCompany(){
        // An existing session is reused, and no login request is sent.
        if (ZuiXiaAppLike.isLogin()){
            createCompany(ZuiXiaAppLike.getLoginInfo().getLoginName());
        }else{
            mLoadingDialog.show();
            // A new request carrying the md5 of the password is sent; loginReq itself keeps the
            // plain password for back.
            LoginReq hashedLoginReq = new LoginReq(loginReq.getLoginName(), StringUtils.md5Str(loginReq.getPassword()));
            loginApi.login(hashedLoginReq).enqueue(new StandCallback<User>(){
                @Override
                public void onSuccess(User result) {
                    // A null user ends the chain here, so the dialog is dismissed and a generic
                    // server message is shown.
                    if (result != null){
                        // Stored before the company is created, so that loadUserInfo later finds
                        // the token.
                        ZuiXiaAppLike.setLoginInfo(result);
                        createCompany(result.getLoginName());
                    }else{
                        mLoadingDialog.dismiss();
                        ZxGlobalUtils.toast(CreateCompanyFromRegisterActivity.this,"服务器开小差了");
                    }
                }

                @Override
                public void onFailed(ResponseError error) {
                    mLoadingDialog.dismiss();
                    ErrorHandler.commonError(CreateCompanyFromRegisterActivity.this,error);
                }
            });
        }
    }

    @Override
    public void onCreateCompanySuccess(Boolean result) {
        super.onCreateCompanySuccess(result);
        // The dialog stays up through the profile reload, whose callbacks dismiss it.
        loadUserInfo();
    }

    @Override
    public void onCreateCompanyFailed(ResponseError error) {
        super.onCreateCompanyFailed(error);

        mLoadingDialog.dismiss();
    }

    //加载最新个人信息
    public final void loadUserInfo(){
        loginApi.checkLoginAndLoadUserInfo(ZuiXiaAppLike.getLoginInfo().getToken()).enqueue(new StandCallback<User>() {
            @Override
            public void onSuccess(User result) {
                mLoadingDialog.dismiss();
                if (result != null){
                    // The fresh profile replaces the stored login info before the main screen
                    // opens.
                    ZuiXiaAppLike.setLoginInfo(result);
                    startMainActivity();
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                mLoadingDialog.dismiss();
                ErrorHandler.commonError(CreateCompanyFromRegisterActivity.this, error);
            }
        });
    }

    public final void startMainActivity(){
        // 注册流程完成直接跳首页
        MainActivity.start(CreateCompanyFromRegisterActivity.this);
        // finish closes this screen, so back from the main screen does not return to it.
        finish();
    }
}
