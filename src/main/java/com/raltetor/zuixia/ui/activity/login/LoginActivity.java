/*
 * Starts the user's session. onCreate either forwards a logged-in user to MainActivity or shows
 * the login form, prefilled from the extras or from the last phone kept in preferences. login
 * checks the two fields and sends the phone with the password passed through StringUtils.md5Str.
 * On success it records the phone in the "loginList" preference; a user with a company is stored
 * through ZuiXiaAppLike.setLoginInfo and sent to the main screen, and one without a company goes
 * on to JoinOrCreateCompanyActivity. The loading dialog stays up for the request.
 */
package com.raltetor.zuixia.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.LoginApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.base.util.SingleInstanceUtils;
import com.raltetor.zuixia.lib.base.util.StringUtils;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.MainActivity;
import com.raltetor.zuixia.ui.activity.company.JoinOrCreateCompanyActivity;
import com.raltetor.zuixia.util.CacheDataUtil;
import com.raltetor.zuixia.util.ZxGlobalUtils;

import java.util.List;

/**
 * The launcher: with a stored login it goes straight on to the main screen, otherwise it logs in
 * with phone and password. "phone" and "password" extras fill the fields in.
 */
public class LoginActivity extends ZXBaseActivity {

    @BindView(R.id.login_phone_et)
    EditText phoneEt;
    @BindView(R.id.login_password_et)
    EditText passwordEt;

    public ZxLoadingDialog loadingDialog;

    public static void start(Context context, String loginName, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", loginName);
        intent.putExtra("password", password);
        // NEW_TASK with CLEAR_TASK wipes the current task, so this login screen is the only one
        // left in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLogin, not getLoginInfo: the latter would start this screen again.
        if (ZuiXiaAppLike.isLogin()) {
            MainActivity.start(this);
            finish();
            return;
        }
        enableNormalTitle();
        mTitleBack.setVisibility(View.GONE);
        setContentView(R.layout.activity_login);
        // bind must follow setContentView, because ButterKnife looks the views up in the content
        // layout.
        ButterKnife.bind(this);
        loadingDialog = new ZxLoadingDialog(this, "登录中...");
        String phone = getIntent().getStringExtra("phone");
        List<String> loginList = getLoginList();
        // A phone extra wins. Otherwise the last entry of loginList, the most recently used phone,
        // is shown; with neither, the field gets null, which shows as empty.
        if (phone == null && !loginList.isEmpty()) {
            phone = loginList.get(loginList.size() - 1);
        }
        phoneEt.setText(phone);
        passwordEt.setText(getIntent().getStringExtra("password"));
    }

    @OnClick(R.id.login_btn)
    public void login() {
        final String phone = phoneEt.getText().toString().trim();
        // Unlike the phone, the password is not trimmed, so spaces count as part of it.
        final String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ZxGlobalUtils.toast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ZxGlobalUtils.toast(this, "请输入密码");
            return;
        }
        // From here the dialog stays up until one of the callbacks dismisses it.
        loadingDialog.show();
        ZxRetrofitFactory.getLoginInstance().create(LoginApi.class)
                .login(new LoginReq(phone, StringUtils.md5Str(password)))
                .enqueue(new StandCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        loadingDialog.dismiss();
                        // The phone is kept on every success, whether or not the user has a
                        // company.
                        keepPhone(phone);
                        if (user.getCompanyId() == null) {
                            // No company yet: the company screens log in themselves, so they get
                            // the plain password, and the login is not stored here.
                            LoginReq loginReq = new LoginReq(phone, password);
                            loginReq.setUserName(user.getUserName());
                            Intent intent = new Intent(LoginActivity.this, JoinOrCreateCompanyActivity.class);
                            intent.putExtra("loginReqBean", loginReq);
                            startActivity(intent);
                            return;
                        }
                        ZuiXiaAppLike.setLoginInfo(user);
                        MainActivity.start(LoginActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        // A failure only closes the dialog and hands the error to ErrorHandler;
                        // the fields keep their input for another try.
                        loadingDialog.dismiss();
                        ErrorHandler.commonError(LoginActivity.this, error);
                    }
                });
    }

    private static List<String> getLoginList() {
        // Parses the stored JSON array with Gson; the default "[]" gives an empty list when
        // nothing is stored yet.
        return SingleInstanceUtils.getGsonInstance().fromJson(CacheDataUtil.getPrefData("loginList", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
    }

    /**
     * Adds the phone to "loginList" (the list clearAccountExceptPhones keeps), last used at the end.
     */
    private static void keepPhone(String phone) {
        List<String> loginList = getLoginList();
        // Removing before adding keeps each phone once and moves a reused one to the end. Example:
        // [a, b] after a login with a becomes [b, a].
        loginList.remove(phone);
        loginList.add(phone);
        CacheDataUtil.putPrefData("loginList", SingleInstanceUtils.getGsonInstance().toJson(loginList));
    }

    @Override
    public void onDestroy() {
        // The null check covers the early finish in onCreate for a logged-in user, where the
        // dialog is never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
