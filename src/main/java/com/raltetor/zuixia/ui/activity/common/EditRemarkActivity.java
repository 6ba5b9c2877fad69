/*
 * Edits a remark using the text field, counter and word limit from BaseEditOrLookRemarkActivity,
 * and returns the text under EDITED_REMARK. setUpView shows a live "count/limit" counter that
 * turns red over the limit. Both the save button and back go through checkAndSubmit, which keeps
 * the page open while the trimmed text is over mWordLimit. If it is within the limit, the page
 * returns RESULT_OK, hides the keyboard, and finishes.
 */
package com.raltetor.zuixia.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.raltetor.zuixia.util.ZxGlobalUtils;

/**
 * 备注编辑页面
 */

public class EditRemarkActivity extends BaseEditOrLookRemarkActivity {
    /**
     * Result extra key the caller reads in onActivityResult.
     */
    public static String EDITED_REMARK = "editedRemark";
    public static final String ENTER_TYPE = "enterType";
    public String mEditHint;

    public static void start(Context context, int requestCode, String remark) {
        // The context is cast to Activity below, so any other Context throws ClassCastException.
        Intent intent = new Intent(context, EditRemarkActivity.class);
        intent.putExtra("remark", remark);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle("保存");
    }

    @Override
    public void setUpView() {
        super.setUpView();
        // The counter starts from the remark passed in. For example, a 12-character remark with a
        // limit of 200 shows "12/200".
        if (!TextUtils.isEmpty(mExtraRemark)) {
            mLimitTv.setText(mExtraRemark.length() + "/" + mWordLimit);
        } else {
            mLimitTv.setText("0/" + String.valueOf(mWordLimit));
        }
        mRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int before) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts the untrimmed text, while checkAndSubmit trims first. So with
                // a limit of 200, 201 characters ending in a space turn the counter red but still
                // save.
                int editorWordsLength = mRemarkEt.getText().length();
                mLimitTv.setText(String.valueOf(editorWordsLength) + "/" +
                        String.valueOf(mWordLimit));
                if (editorWordsLength > mWordLimit) {
                    ZxGlobalUtils.toast(EditRemarkActivity.this, "当前字数超出限制");
                    mLimitTv.setTextColor(Color.RED);
                } else {
                    mLimitTv.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void submit() {
        checkAndSubmit();
    }

    @Override
    public void back() {
        // Back is routed through the same check, so leaving the page saves the text rather than
        // discarding it. Over the limit, the page stays open.
        checkAndSubmit();
    }

    public void checkAndSubmit() {
        String trim = mRemarkEt.getText().toString().trim();
        int length = trim.length();
        if (length > mWordLimit) {
            ZxGlobalUtils.toast(this, "最多输入" + mWordLimit + "个字");
            return;
        }
        submitData();
    }

    public void submitData() {
        Intent intent = new Intent();
        // The text is returned untrimmed, even though the length check used the trimmed form.
        intent.putExtra(EDITED_REMARK, mRemarkEt.getText().toString());
        setResult(RESULT_OK, intent);
        InputMethodManager systemService = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before finish so it does not stay on screen over the calling
        // page.
        systemService.hideSoftInputFromWindow(mRemarkEt.getWindowToken(), 0);
        finish();
    }
}
