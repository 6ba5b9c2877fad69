/*
 * Editing screen for a remark text with a word limit, which hands the text back to the caller as
 * an activity result. onCreate inflates the layout and then calls three steps in a fixed order:
 * subclasses supply the initial content, limit and hint in setupData, the views are bound, and
 * setupView fills the field and keeps a "count/limit" counter up to date while the user types.
 * Both back and the title's save action check the trimmed length against the limit. When the text
 * fits, submitData returns the untrimmed text under REMARK_CONTENT with RESULT_OK and hides the
 * keyboard.
 */
package com.raltetor.zuixia.lib.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetor.zuixia.lib.base.R;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;

/**
 * 备注信息的编辑界面
 */
public class BaseEditActivity extends ZXBaseActivity {
    public static final String ENTER_TYPE = "enterType";
    public static final String ENTER_TYPE_EDIT = "remarkEdit";
    public static final String ENTER_TYPE_LOOK = "remarkLook";
    /**
     * Result extra key under which submitData stores the edited text.
     */
    public static final String REMARK_CONTENT = "remarkContent";

    public EditText mEtText; //内容
    public TextView mTvWordLimit;//字数限制

    public String mEditContent;
    /**
     * Stays 0 unless setupData sets it; with a limit of 0, any non-blank text is rejected on save.
     */
    public int mWordLimit;
    public String mEditHint;
    public Activity mActivity;

    @Override
    public void back() {

        // The limit check uses the trimmed text. For example, with a limit of 5, "abc   " trims to
        // 3 and passes, even though the live counter shows 6/5 in red.
        String content = mEtText.getText().toString().trim();
        if (content.length() > mWordLimit) {//超出字数限制
            Toast.makeText(this, "最多输入" + mWordLimit + "个字", Toast.LENGTH_SHORT).show();

        } else {
            // submitData only sets the result and hides the keyboard; it does not close the screen
            // itself.
            submitData();
        }
    }

    public final void findRemarkViews() {

        mEtText = findViewById(R.id.baselib_remark_et);
        mTvWordLimit = findViewById(R.id.baselib_remark_limit_tv);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_activity_base_remark_edit);
        enableNormalTitle("保存");
        // The order is required. Subclasses fill mEditContent, mWordLimit and mEditHint in
        // setupData(), and setupView() reads them after findRemarkViews() has bound the views it uses.
        setupData();
        findRemarkViews();
        setupView();

    }

    public void setupData() {
    }

    public void setupView() {

        /*备注信息编辑界面 **/
        if (TextUtils.isEmpty(mEditContent)) {
            mEtText.setHint(mEditHint);
        } else {
            //记住编辑之前的内容
            mEtText.setText(mEditContent);
            mEtText.setSelection(mEditContent.length());
        }
        if (!TextUtils.isEmpty(mEditContent)) {
            // The initial counter uses the untrimmed length of the earlier content, which matches
            // what the text watcher shows.
            mTvWordLimit.setText(mEditContent.length() + "/" + mWordLimit);
        } else {
            mTvWordLimit.setText("0/" + String.valueOf(mWordLimit));
        }
        //监听内容改变
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter reads the full, untrimmed field length, so surrounding spaces count
                // here even though they are ignored by the save check.
                int length = mEtText.getText().length();
                mTvWordLimit.setText(String.valueOf(length) + "/" + String.valueOf(mWordLimit));
                // Going over the limit shows a toast on every change while the text stays too
                // long, and the counter turns red. Dropping back to the limit or below restores
                // grey.
                if (length > mWordLimit) {
                    Toast.makeText(BaseEditActivity.this, "当前字数超出限制", Toast.LENGTH_SHORT).show();
                    mTvWordLimit.setTextColor(0xffff0000);
                } else {
                    mTvWordLimit.setTextColor(0xff888888);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void submit() {

        // The parent's submit runs before the limit check, whether or not the text is then
        // accepted.
        super.submit();
        String content = mEtText.getText().toString().trim();
        if (content.length() > mWordLimit) {//超出字数限制
            Toast.makeText(this, "最多输入" + mWordLimit + "个字", Toast.LENGTH_SHORT).show();
        } else {
            submitData();
        }
    }

    public void submitData() {
        Intent intent = new Intent();
        // The returned text is the raw field content, with its spaces kept, even though the check
        // was made on the trimmed text.
        intent.putExtra(REMARK_CONTENT, mEtText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEtText.getWindowToken(), 0);
    }
}
