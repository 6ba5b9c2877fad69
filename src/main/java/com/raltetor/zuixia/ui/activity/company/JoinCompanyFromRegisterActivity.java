/*
 * Join-company screen used right after registration, possibly before any session exists. If not
 * logged in, it logs in with an MD5 of the registered password and stores the user. It then calls
 * the base class's join with that login name. After the join succeeds it reloads user info by
 * token, saves it, opens the main screen and closes itself. Going back reopens login with the
 * saved credentials.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.os.Bundle;
import android.text.TextUtils;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.StandResp;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;
import com.raltetor.zuixia.util.ZxGlobalUtils;

import retrofit2.Call;

public class JoinCompanyFromRegisterActivity extends JoinCompanyBaseActivity {

    /**
     * Holds the login name, user name and plain password passed under "loginReqBean". setUpView
     * and back dereference it, so the extra must be present.
     */
    private LoginReq loginReq;

    private LoginApi loginApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getExtraData() {
        loginReq = getIntent().getParcelableExtra("loginReqBean");
    }

    @Override
    public void initData() {
        super.initData();
        loginApi = ZxRetrofitFactory.getLoginInstance().create(LoginApi.class);
    }

    @Override
    public void setUpView() {
        if (!TextUtils.isEmpty(loginReq.getUserName())) {
            mNameEt.setText(loginReq.getUserName());
        }
    }

    /**
     * Moves on to reload user info instead of finishing here. The loading dialog stays up until
     * that reload ends.
     */
    @Override
    public void onJoinSuccess(Boolean joinSuccess) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        Call<StandResp<User>> call = loginApi.checkLoginAndLoadUserInfo(ZuiXiaAppLike.getLoginInfo().getToken());
        call.enqueue(new StandCallback<User>() {
            @Override
            public void onSuccess(User model) {
                mLoadingDialog.dismiss();
                // A null user leaves the screen open with no message.
                if (model != null) {
                    ZuiXiaAppLike.setLoginInfo(model);
                    JoinCompanyFromRegisterActivity.this.startMainActivity();
                }
            }

            @Override
            public void onFailed(ResponseError responseError) {
                mLoadingDialog.dismiss();
                ErrorHandler.commonError(JoinCompanyFromRegisterActivity.this, responseError);
            }
        });
    }

    @Override
    public void onJoinFailed(ResponseError responseError) {
        mLoadingDialog.dismiss();
        super.onJoinFailed(responseError);
    }

    @Override
    public void submit() {
        if (isCanSubmit() == true) {
            loginAndJoinCompany();
        }
    }


    private void loginAndJoinCompany() {
        // With an existing session the login step is skipped and the stored login name is used.
        if (ZuiXiaAppLike.isLogin() == true) {
            joinCompany(ZuiXiaAppLike.getLoginInfo().getLoginName());
        } else {
            mLoadingDialog.show();
            // The password is hashed with StringUtils.md5Str only for this request, so the field
            // still holds the plain password for back().
            LoginReq loginReq = new LoginReq(this.loginReq.getLoginName(), StringUtils.md5Str(this.loginReq.getPassword()));
            Call<StandResp<User>> call = loginApi.login(loginReq);
            call.enqueue(new StandCallback<User>() {
                @Override
                public void onSuccess(User model) {
                    // On a non-null user the dialog stays shown through the join request, and the
                    // join callbacks dismiss it.
                    if (model != null) {
                        ZuiXiaAppLike.setLoginInfo(model);
                        joinCompany(model.getLoginName());
                    } else {
                        mLoadingDialog.dismiss();
                        ZxGlobalUtils.toast(JoinCompanyFromRegisterActivity.this, "服务器开小差了");
                    }
                }

                @Override
                public void onFailed(ResponseError responseError) {
                    mLoadingDialog.dismiss();
                    ErrorHandler.commonError(JoinCompanyFromRegisterActivity.this, responseError);
                }
            });
        }
    }

    @Override
    public void back() {
        // Hands the login name and plain password back so the login screen can prefill them.
        LoginActivity.start(this, loginReq.getLoginName(), loginReq.getPassword());

        // Calls clearAccountExceptPhones only when a session exists.
        if (ZuiXiaAppLike.isLogin()) {
            ZuiXiaAppLike.clearAccountExceptPhones();
        }
    }


    private void startMainActivity() {
        MainActivity.start(this);
        finish();
    }
}
