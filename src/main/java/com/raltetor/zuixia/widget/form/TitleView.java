/*
 * Composite form title that inflates a row with a required-star and a title text into itself,
 * reads a default width from XML attributes, and lets callers update text, star and width later.
 * ButterKnife fills the three view fields in onFinishInflate, so setItem and setTitle need that to
 * have run first.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;

/**
 * Form item title with a required star.
 */
public class TitleView extends LinearLayout {

    @BindView(R.id.ll_title_container)
    public LinearLayout mLlTitleContainer;
    @BindView(R.id.tv_required_star)
    public TextView mTvRequiredStar;
    @BindView(R.id.tv_item_title)
    public TextView mTvItemTitle;

    /**
     * Pixel width from SizeUtils.dp2px. The constructor only stores it; the container's layout
     * params change only in setItem.
     */
    public int titleWidth;


    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_form_item_title, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // Index 0 is the first TitleView styleable attribute; when it is absent, 98 is used before
        // conversion.
        titleWidth = SizeUtils.dp2px(array.getDimension(0, 98));
        array.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Update title and required state
     * @param title Set title
     * @param isRequired Whether required
     * @param width Set title width, unit in dp
     */
    public void setItem(String title, boolean isRequired, int width) {
        mTvItemTitle.setText(title);
        // INVISIBLE rather than GONE keeps the star's space, so optional and required titles start
        // at the same place.
        mTvRequiredStar.setVisibility(isRequired ? VISIBLE : INVISIBLE);
        // A width of 0 keeps the current width, but title and star are still updated. For example,
        // setItem("Name", true, 0) shows the star and leaves the container as it is.
        if (width == 0) {
            return;
        }
        this.titleWidth = SizeUtils.dp2px(width);
        // This resolves to LinearLayout.LayoutParams, and the new params replace any margins or
        // weight the container had.
        LayoutParams params = new LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlTitleContainer.setLayoutParams(params);
    }

    public void setTitle(String title) {
        setItem(title, false, 0);
    }
}
