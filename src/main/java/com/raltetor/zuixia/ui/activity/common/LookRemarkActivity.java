/*
 * Shows a remark read-only, reusing the layout from BaseEditOrLookRemarkActivity. It is opened
 * with a plain startActivity, so nothing is returned. setUpView disables editing, hides the
 * counter, sets a white background, and shows the "暂无备注" empty state when the remark is empty.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.raltetor.zuixia.R;

/**
 * 查看备注页面
 */

public class LookRemarkActivity extends BaseEditOrLookRemarkActivity {
    public static void start(Context context, String remark) {
        Intent intent = new Intent(context, LookRemarkActivity.class);
        intent.putExtra("remark", remark);
        // Unlike the edit page, no request code is used, because this page returns no result.
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setUpView();
    }

    @Override
    public void setUpView() {
        super.setUpView();
        // Editing is disabled and the counter hidden, since nothing typed here is returned.
        mRemarkEt.setEnabled(false);
        mLimitTv.setVisibility(View.GONE);
        mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (TextUtils.isEmpty(mExtraRemark)) {
            mEmptyLayout.setEnabled(false);
            mEmptyLayout.showEmpty("暂无备注");
        }
    }
}
