/*
 * A FrameLayout that inflates view_count_oval, which has a decrease button, a count field and an
 * increase button. It only shows a number: no click handling is attached here. The fields are
 * bound in onFinishInflate, which runs when this view is itself inflated from a layout. Until then
 * they are null and setCount cannot be used.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;

import java.util.Locale;

/**
 * 商品数量变更 View
 */
public class CountOvalView extends FrameLayout {

    @BindView(R.id.iv_decrease_button) public ImageView mIvDecreaseButton;
    @BindView(R.id.et_count) public EditText mEtCount;
    @BindView(R.id.iv_increase_button) public ImageView mIvIncreaseButton;

    public CountOvalView(@NonNull Context context) {
        this(context, null);
    }

    public CountOvalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountOvalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_count_oval, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setCount(int count) {
        // A fixed locale keeps %d output in plain digits whatever the device locale is. For
        // example, 12 becomes "12".
        mEtCount.setText(String.format(Locale.CHINA, "%d", count));
    }
}
