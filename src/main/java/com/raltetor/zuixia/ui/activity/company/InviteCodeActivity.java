/*
 * Shows a company's invite code and copies a shareable message containing it. The company id comes
 * from the intent, and onCreate fetches a code straight away. The button's text doubles as its
 * state: "复制邀请码" copies the code and "重新生成" fetches again. The fetch callbacks switch between
 * these labels, so the label strings must stay identical everywhere they appear. inviteCode holds
 * the last code the server returned, and copyInviteCode puts that value on the clipboard.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.api.company.CompanyApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.util.AppInfoUtil;
import com.raltetor.zuixia.util.ZxGlobalUtils;

/**
 * 公司邀请码
 */
public class InviteCodeActivity extends ZXBaseActivity {

    @BindView(R.id.invite_code_tv)
    public TextView mInviteCodeTv;
    @BindView(R.id.main_company_name_tv)
    public TextView mMainCompanyTv;
    @BindView(R.id.operate_invite_code_btn)
    public Button mOperateBtn;

    public CompanyApi companyApi;
    /**
     * -1 marks a missing intent extra, and requestInviteCode refuses to run with it.
     */
    public int companyId;
    /**
     * Starts empty and changes only when a fetch returns a non-empty code.
     */
    public String inviteCode = "";
    public ZxLoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_invite_code);
        ButterKnife.bind(this);
        getExtraData();
        initData();
        setUpView();
        // The fetch needs the id from getExtraData, the client and dialog from initData, and the
        // bound views, hence this order.
        requestInviteCode();
    }

    public final void getExtraData(){
        companyId = getIntent().getIntExtra("companyId", -1);
    }

    public final void initData(){
        companyApi = ZxRetrofitFactory.getInstance().create(CompanyApi.class);
        loadingDialog = new ZxLoadingDialog(this,"生成邀请码...");
    }

    public final void setUpView(){
        mMainCompanyTv.setText(ZuiXiaAppLike.getLoginInfo().getCompanyName());
        // The button starts in copy mode, before the first fetch returns.
        mOperateBtn.setText("复制邀请码");
    }

    //----------------------- 点击事件 -----------------------

    @OnClick(R.id.operate_invite_code_btn)
    public void onClickOperateBtn(){
        String btnText = mOperateBtn.getText().toString();
        // Any label other than the two known ones makes the tap do nothing.
        if (TextUtils.equals(btnText,"重新生成")){
            requestInviteCode();
        }else if (TextUtils.equals(btnText,"复制邀请码")){
            copyInviteCode();
        }
    }

    //----------------------- 网络请求 -----------------------

    public final void requestInviteCode(){
        // Without a company id nothing is sent, and the button keeps its copy label.
        if (companyId == -1){
            ZxGlobalUtils.toast(this,"公司id为空");
            return;
        }
        loadingDialog.show();
        companyApi.loadInviteCode(companyId).enqueue(new StandCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                // An empty body is treated like a failure: the old inviteCode is kept and a retry
                // is offered.
                if (!TextUtils.isEmpty(result)){
                    mInviteCodeTv.setText(result);
                    inviteCode = result;
                    // Switches back to copy mode after a successful retry.
                    mOperateBtn.setText("复制邀请码");
                }else{
                    mInviteCodeTv.setText("请重试");
                    mOperateBtn.setText("重新生成");// 若失败显示重新生成
                }
            }

            @Override
            public void onFailed(ResponseError error) {
                loadingDialog.dismiss();
                // The shared handler reports the error, and then the label and button are set for
                // a retry.
                ErrorHandler.commonError(InviteCodeActivity.this,error);
                mInviteCodeTv.setText("请重试");
                mOperateBtn.setText("重新生成");// 若失败显示重新生成
            }
        });
    }

    // 复制邀请码
    public final void copyInviteCode() {
        // getSystemService may return null, which leads to the failure toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // %n inserts a line separator, which puts the code on its own line after the app name
            // and instructions.
            String content = String.format("兄弟们，下载『%s』app >> 输入邀请码 >> 加入公司！%n邀请码为：%s", AppInfoUtil.getAppName(this), inviteCode);
            ClipData clipData = ClipData.newPlainText("公司邀请码", content);
            clipboardManager.setPrimaryClip(clipData);
            ZxGlobalUtils.toast(this, "复制成功");
        } else {
            ZxGlobalUtils.toast(this, "复制失败");
        }
    }
}
