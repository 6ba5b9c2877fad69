/*
 * Base screen for joining a company with an invite code. onCreate binds the views, runs the
 * getExtraData, initData and setUpView hooks, and finally ties the saler radio group to a
 * JoinCompanyReq kept for the screen's life. isCanSubmit copies and checks the code and the name.
 * joinCompany then puts them, with the given login name, into that request and sends it, handing
 * the result to onJoinSuccess or onJoinFailed for subclasses to handle.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.api.company.CompanyApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.company.JoinCompanyReq;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.util.ZxGlobalUtils;

public class JoinCompanyBaseActivity extends ZXBaseActivity {

    @BindView(R.id.invite_code_et)
    public EditText mInviteCodeEt;
    @BindView(R.id.name_et)
    public EditText mNameEt;
    @BindView(R.id.is_saler_rg)
    public RadioGroup mIsSalerRg;
    @BindView(R.id.is_saler_rb_yes)
    public RadioButton mIsSalerRbYes;
    @BindView(R.id.is_saler_rb_not)
    public RadioButton mIsSalerRbNot;

    public CompanyApi companyApi;
    public ZxLoadingDialog mLoadingDialog;

    public String inviteCode;
    public String userName;

    /**
     * One request object is reused across submissions: the saler flag is written into it whenever
     * the radio group changes, and the other fields at send time.
     */
    public JoinCompanyReq joinCompanyReq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle("提交审核");
        setContentView(R.layout.activity_join_company);
        ButterKnife.bind(this);
        getExtraData();
        initData();
        setUpView();
        // Must run after initData, which creates the request that the listener writes to.
        bindSalerRadioGroup();
    }

    public void getExtraData(){

    }

    public void initData(){
        companyApi = ZxRetrofitFactory.getInstance().create(CompanyApi.class);
        joinCompanyReq = new JoinCompanyReq();
        mLoadingDialog = new ZxLoadingDialog(this);
    }

    public void setUpView(){

    }

    public final void bindSalerRadioGroup(){
        mIsSalerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the yes button, including -1 when the group is cleared,
                // records false.
                joinCompanyReq.setSaler(checkedId == R.id.is_saler_rb_yes);
            }
        });
        // The layout's initial choice counts too, not only a change.
        joinCompanyReq.setSaler(mIsSalerRg.getCheckedRadioButtonId() == R.id.is_saler_rb_yes);
    }

    public boolean isCanSubmit(){
        inviteCode = mInviteCodeEt.getText().toString();
        userName = mNameEt.getText().toString();
        // The code is checked before the name, so only the code toast shows when both are empty.
        if (TextUtils.isEmpty(inviteCode)){
            ZxGlobalUtils.toast(this,"请输入公司邀请码");
            return false;
        }
        if (TextUtils.isEmpty(userName)){
            ZxGlobalUtils.toast(this,"请输入您的姓名");
            return false;
        }
        return true;
    }

    public void joinCompany(@NonNull String loginName){
        // These values come from the last isCanSubmit call, which must come first or they are
        // null.
        joinCompanyReq.setInviteCode(inviteCode);
        joinCompanyReq.setUserName(userName);
        joinCompanyReq.setLoginName(loginName);
        companyApi.joinCompany(joinCompanyReq).enqueue(new StandCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean result) {
                onJoinSuccess(result);
            }

            @Override
            public void onFailed(ResponseError error) {
                onJoinFailed(error);
            }
        });
    }

    /**
     * Empty hook for subclasses.
     */
    public void onJoinSuccess(Boolean result){

    }

    /**
     * Only reports the error; any loading dialog a subclass showed is left for that subclass to
     * dismiss.
     */
    public void onJoinFailed(ResponseError error){
        ErrorHandler.commonError(this,error);
    }
}
