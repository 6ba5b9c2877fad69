package com.raltetor.zuixia.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

/**
 * The remark screen the edit and look screens share: the remark handed in under "remark", shown in
 * the remark box of the base library's remark layout, with its word counter and an empty layout.
 */
public class BaseEditOrLookRemarkActivity extends ZXBaseActivity {

    public String mExtraRemark;
    public EditText mRemarkEt;
    public TextView mLimitTv;
    public int mWordLimit = 200;
    public View mRootView;
    public EmptyLayout mEmptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_activity_base_remark_edit);
        mRootView = findViewById(R.id.baselib_remark_root);
        mRemarkEt = findViewById(R.id.baselib_remark_et);
        mLimitTv = findViewById(R.id.baselib_remark_limit_tv);
        mEmptyLayout = findViewById(R.id.empty_layout);
        // Null when no remark was handed in. setText then shows an empty box.
        mExtraRemark = getIntent().getStringExtra("remark");
        // Public and called last in onCreate, so a subclass can override it once all the views are
        // found.
        setUpView();
    }

    /**
     * Puts the remark into the box, with the cursor after it.
     */
    public void setUpView() {
        mRemarkEt.setText(mExtraRemark);
        // Skips a null remark, whose length() would throw, and an empty one, where there is
        // nowhere to move the cursor.
        if (!TextUtils.isEmpty(mExtraRemark)) {
            mRemarkEt.setSelection(mExtraRemark.length());
        }
    }
}
