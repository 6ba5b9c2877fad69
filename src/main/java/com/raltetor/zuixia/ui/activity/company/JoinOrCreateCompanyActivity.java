/*
 * Choice screen shown after registration. Each of its two buttons forwards the registration login
 * request, under the same "loginReqBean" key, to either the join screen or the create-company
 * screen for registration. Back sends the user to the login screen with that login name and
 * password.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.model.login.LoginReq;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;

public class JoinOrCreateCompanyActivity extends ZXBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_join_or_create_company);
        ButterKnife.bind(this);
        // The extra is read after binding. back() dereferences loginReq, so an intent without the
        // extra makes back fail.
        getExtra();
    }

    private LoginReq loginReq;

    private void getExtra() {
        loginReq = getIntent().getParcelableExtra("loginReqBean");
    }

    @OnClick(R.id.join_company_btn)
    public void joinCompany() {
        Intent intent = new Intent(this, JoinCompanyFromRegisterActivity.class);
        intent.putExtra("loginReqBean", loginReq);
        startActivity(intent);
    }

    @OnClick(R.id.create_company_btn)
    public void createCompany() {
        Intent intent = new Intent(this, CreateCompanyFromRegisterActivity.class);
        intent.putExtra("loginReqBean", loginReq);
        startActivity(intent);
    }


    @Override
    public void back() {
        LoginActivity.start(this, loginReq.getLoginName(),loginReq.getPassword());
    }
}
