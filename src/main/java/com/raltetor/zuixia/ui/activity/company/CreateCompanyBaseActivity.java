/*
 * Base screen for creating a company: it gathers a name and a scale choice, checks them and sends
 * a create request, leaving what happens after success to subclasses. onCreate binds the views,
 * then calls the getExtra and initData hooks, which subclasses override to read intent extras and
 * build their own clients. A subclass must call isCanSubmit first, because that call copies the
 * inputs into companyName and scale; only then should it call createCompany, which reads those
 * fields. The request's outcome arrives in onCreateCompanySuccess or onCreateCompanyFailed, the
 * two points subclasses override to dismiss dialogs or move on.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.api.company.CompanyApi;
import com.raltetor.zuixia.common.enums.CompanyScaleEnum;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.company.CreateCompanyReq;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.util.ZxGlobalUtils;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCOptionPicker;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.IPickerModel;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建公司基类，包括选择企业规模逻辑、提交数据校验、创建企业接口调用
 */

public class CreateCompanyBaseActivity extends ZXBaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.company_name_et)
    public EditText mNameEt;
    @BindView(R.id.company_scale_tv)
    public TextView mScaleTv;

    /**
     * Created in initData; createCompany relies on it, so initData must run before any submit.
     */
    public CompanyApi companyApi;
    /**
     * Shown and dismissed only by subclasses; this class just creates it.
     */
    public ZxLoadingDialog mLoadingDialog;

    /**
     * Snapshot of the name field taken by isCanSubmit; it stays null until that runs.
     */
    public String companyName;
    /**
     * Holds the picked scale's code, which the picker leaves as the tag of mScaleTv; isCanSubmit
     * reads it back from there.
     */
    public String scale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle("完成");
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);
        // Hook order matters: extras are read before initData, so an override of initData can use
        // them.
        getExtra();
        initData();
    }

    //----------------------- 初始化方法 -----------------------

    public void getExtra(){

    }

    public void initData(){
        companyApi = ZxRetrofitFactory.getInstance().create(CompanyApi.class);
        mLoadingDialog = new ZxLoadingDialog(this);
    }

    //----------------------- 点击 -----------------------

    @OnClick(R.id.company_scale_tv)
    public void selectScale(){
        // Options are rebuilt on each tap: seven entries in CompanyScaleEnum order, each pairing
        // the code sent to the server with the label shown.
        List<IPickerModel> options = new ArrayList<>();
        PickerModel option1 = new PickerModel(CompanyScaleEnum.scale1.getCode(),CompanyScaleEnum.scale1.getName());
        PickerModel option2 = new PickerModel(CompanyScaleEnum.scale2.getCode(),CompanyScaleEnum.scale2.getName());
        PickerModel option3 = new PickerModel(CompanyScaleEnum.scale3.getCode(),CompanyScaleEnum.scale3.getName());
        PickerModel option4 = new PickerModel(CompanyScaleEnum.scale4.getCode(),CompanyScaleEnum.scale4.getName());
        PickerModel option5 = new PickerModel(CompanyScaleEnum.scale5.getCode(),CompanyScaleEnum.scale5.getName());
        PickerModel option6 = new PickerModel(CompanyScaleEnum.scale6.getCode(),CompanyScaleEnum.scale6.getName());
        PickerModel option7 = new PickerModel(CompanyScaleEnum.scale7.getCode(),CompanyScaleEnum.scale7.getName());

        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
        options.add(option6);
        options.add(option7);
        // A new picker opens on each tap, starting on the first scale; the chosen code and label
        // come back through onOptionPicked.
        new SCOptionPicker(this)
                .withData(options)
                .withPickedOption(new PickerModel(CompanyScaleEnum.scale1.getCode(),CompanyScaleEnum.scale1.getName()))
                .withOptionPickedListener(new SCOptionPicker.OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(String value, String text) {
                        // The label is shown; the code goes to the request through the tag.
                        mScaleTv.setText(text);
                        mScaleTv.setTag(value);
                    }
                })
                .show();
    }

    public boolean isCanSubmit() {
        companyName = mNameEt.getText().toString();
        // The tag is null until a scale has been picked, and TextUtils.isEmpty treats null as
        // empty.
        scale = (String) mScaleTv.getTag();
        // The name is checked first, so with both inputs empty only the name toast shows.
        if (TextUtils.isEmpty(companyName)){
            ZxGlobalUtils.toast(this,"请填写公司名称");
            return false;
        }
        if (TextUtils.isEmpty(scale)){
            ZxGlobalUtils.toast(this,"请选择公司规模");
            return false;
        }
        return true;
    }


    //----------------------- 接口相关 -----------------------
    public void createCompany(@NonNull String loginName){
        // Name and scale come from the last isCanSubmit call; without that call both stay null in
        // the request.
        CreateCompanyReq req = new CreateCompanyReq();
        req.setLoginName(loginName);
        req.setName(companyName);
        req.setScale(scale);
        // The call is enqueued asynchronously, and its result goes to the overridable hooks below
        // rather than being handled here.
        companyApi.createCompany(req).enqueue(new StandCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean result) {
                onCreateCompanySuccess(result);
            }

            @Override
            public void onFailed(ResponseError error) {
                onCreateCompanyFailed(error);
            }
        });
    }

    /**
     * Empty hook; subclasses decide what success means.
     */
    public void onCreateCompanySuccess(Boolean result){

    }

    /**
     * Only reports the error; subclasses that call super still need to dismiss their own dialog.
     */
    public void onCreateCompanyFailed(ResponseError error){
        ErrorHandler.commonError(this,error);
    }
}
