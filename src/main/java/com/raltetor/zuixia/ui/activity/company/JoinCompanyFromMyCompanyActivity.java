/*
 * Join-company screen opened from the user's company list. It prefills the name from the logged-in
 * user and submits with the current login name. On a true result it shows a success toast and
 * returns RESULT_OK so the list screen reloads. The base class does the validation and the
 * request, and this subclass shows and hides the loading dialog around them.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.util.ZxGlobalUtils;

public class JoinCompanyFromMyCompanyActivity extends JoinCompanyBaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUpView() {
        String userName = ZuiXiaAppLike.getLoginInfo().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mNameEt.setText(userName);
        }
    }

    @Override
    public void onJoinSuccess(Boolean joinSuccess) {
        super.onJoinSuccess(joinSuccess);
        mLoadingDialog.dismiss();
        // Boolean.TRUE.equals treats null and false alike, so the screen then stays open with only
        // the dialog dismissed.
        if (Boolean.TRUE.equals(joinSuccess)) {
            ZxGlobalUtils.toast(this, "加入成功,审核中");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onJoinFailed(ResponseError responseError) {
        super.onJoinFailed(responseError);
        mLoadingDialog.dismiss();
    }

    @Override
    public void submit() {
        if (isCanSubmit() == true) {
            mLoadingDialog.show();
            joinCompany(ZuiXiaAppLike.getLoginInfo().getLoginName());
        }
    }
}
