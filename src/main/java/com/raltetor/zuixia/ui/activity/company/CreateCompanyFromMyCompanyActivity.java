/*
 * Create-company screen for a user who is already logged in. submit validates the inputs, shows
 * the loading dialog and creates the company under the current login name. On success it shows a
 * toast, returns RESULT_OK and closes; on failure it reports the error and hides the dialog.
 */
package com.raltetor.zuixia.ui.activity.company;

import android.os.Bundle;

import com.raltetor.zuixia.ZuiXiaAppLike;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.util.ZxGlobalUtils;

public class CreateCompanyFromMyCompanyActivity extends CreateCompanyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void submit() {
        if (isCanSubmit()){
            mLoadingDialog.show();
            createCompany(ZuiXiaAppLike.getLoginInfo().getLoginName());
        }
    }

    @Override
    public void onCreateCompanySuccess(Boolean result) {
        mLoadingDialog.dismiss();

        ZxGlobalUtils.toast(this,"创建成功");

        // RESULT_OK tells a caller that started this screen for a result that the company was
        // created.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateCompanyFailed(ResponseError error) {
        super.onCreateCompanyFailed(error);
        mLoadingDialog.dismiss();
    }
}
