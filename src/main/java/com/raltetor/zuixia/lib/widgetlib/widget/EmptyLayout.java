/*
 * Shows a centred image and message over other content for empty, error and loading states. Most
 * show methods store optional custom text in mEmptyStr and then call setErrorType, which records
 * the code, makes the view visible and picks the image, text and clickability from it. When clicks
 * are enabled, a tap switches to the loading state and then passes the click to the listener from
 * setOnLayoutClickListener, so callers can retry.
 */
package com.raltetor.zuixia.lib.widgetlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.zuixia.lib.widgetlib.R;
import com.raltetor.zuixia.lib.widgetlib.util.DeviceUtils;

/**
 * 显示网络错误界面
 */
public class EmptyLayout extends RelativeLayout implements View.OnClickListener {

    public ImageView img;
    public TextView  tv;
    // 0:normal 1:hide 2:error 3:loading
    public int              errorType = 0;
    /**
     * Receives taps only while clickEnable is true.
     */
    public OnClickListener layoutClickListener;
    //是否允许点击事件
    public boolean    clickEnable = false;
    /**
     * Never cleared by this class: after showEmpty("X"), a later showEmpty() or showCarEmpty()
     * still shows X, because the default case reads this field.
     */
    public String     mEmptyStr;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyLayout(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        // Inflated against this view for its layout params but not attached, then added by addView
        // below; initView is final because the constructors call it.
        View                  view = LayoutInflater.from(getContext()).inflate(R.layout.widgetlib_error_layout, this, false);
        img = view.findViewById(R.id.img_error_layout);
        tv = view.findViewById(R.id.tv_error_layout);
        // The whole layout is the click target; onClick decides whether a tap counts.
        setOnClickListener(this);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.color_white);
        addView(view);
    }

    /**
     * Returns the last code passed to setErrorType, or 0 before any call; showCustomEmpty does not
     * change it.
     */
    public int getCurErrorType() {
        return errorType;
    }

    public void hide() {
        setErrorType(HIDE_LAYOUT);
    }

    @Override
    public void onClick(View v) {
        // Going to LOADING first clears clickEnable, so further taps are ignored until another
        // state turns clicks back on.
        if (clickEnable) {
            setErrorType(LOADING);
            if (layoutClickListener != null) {
                layoutClickListener.onClick(v);
            }
        }
    }

    public void setErrorType(int type) {
        // Made visible before the switch so every case shows the view; only HIDE_LAYOUT turns it
        // back off.
        errorType = type;
        setVisibility(View.VISIBLE);
        // NETWORK_ERROR, LOADING and HIDE_LAYOUT have their own case. Any other type shows the
        // same empty screen as INPUT_ERROR.
        switch (errorType) {
            // For example, showNoPermission stores 6, so getCurErrorType returns 6 while the
            // screen shows the empty-input picture.
            default:
            case INPUT_ERROR:
                img.setBackgroundResource(R.drawable.widgetlib_page_empty_input);
                img.setVisibility(VISIBLE);
                // Null or empty custom text falls back to the default no-data string.
                if (TextUtils.isEmpty(mEmptyStr)) {
                    tv.setText(R.string.baselib_error_view_no_data_input);
                }else{
                    tv.setText(mEmptyStr);
                }
                clickEnable = true;
                setClickable(true);
                break;
            case NETWORK_ERROR:
                // With a connection the page reports a load failure, otherwise a network failure;
                // both allow a retry tap.
                if (DeviceUtils.hasInternet(getContext())) {
                    tv.setText(R.string.baselib_error_view_load_error_click_to_refresh);
                    img.setBackgroundResource(R.drawable.baselib_pagefailed_bg);
                } else {
                    tv.setText(R.string.baselib_error_view_network_error_click_to_refresh);
                    img.setBackgroundResource(R.drawable.widgetlib_page_icon_network);
                }
                img.setVisibility(VISIBLE);
                clickEnable = true;
                setClickable(true);

                break;
            case LOADING:
                // No picture while loading, and taps are off so onClick does nothing.
                img.setVisibility(GONE);
                tv.setText(R.string.baselib_error_view_loading);
                clickEnable = false;
                setClickable(false);


                break;
            case HIDE_LAYOUT:
                // Only the visibility changes; image, text and clickEnable keep their last values.
                setVisibility(View.GONE);

                break;
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }

    public void showCarEmpty() {
        setErrorType(CAR_EMPTY);
    }

    public void showCarEmpty(String s){
        mEmptyStr = s;
        setErrorType(CAR_EMPTY);
    }

    /**
     * Sets picture and text directly without setErrorType, so errorType and mEmptyStr stay as they
     * were; blank text becomes the click-to-refresh string.
     */
    public void showCustomEmpty(CharSequence str, int id) {
        setVisibility(View.VISIBLE);
        img.setBackgroundResource(id);
        img.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(str)) {
            tv.setText(str);
        }else{
            tv.setText(R.string.baselib_error_view_click_to_refresh);
        }
        clickEnable = true;
        setClickable(true);
    }

    /**
     * Same body as the CharSequence version; a String argument picks this overload.
     */
    public void showCustomEmpty(String str, int id) {
        setVisibility(View.VISIBLE);
        img.setBackgroundResource(id);
        img.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(str)) {
            tv.setText(str);
        }else{
            tv.setText(R.string.baselib_error_view_click_to_refresh);
        }
        clickEnable = true;
        setClickable(true);
    }

    public void showEmpty() {
        setErrorType(INPUT_ERROR);
    }

    public void showEmpty(String s){
        mEmptyStr = s;
        setErrorType(INPUT_ERROR);
    }

    public void showError() {
        setErrorType(NETWORK_ERROR);
    }

    public void showLoading() {
        setErrorType(EmptyLayout.LOADING);
    }

    /**
     * Code 16 has no case of its own, so this shows the default empty screen with s as text.
     */
    public void showNoFlipCar(String s) {
        mEmptyStr = s;
        setErrorType(EmptyLayout.NO_FLIP_CAR);
    }

    public void showNoMassChange() {
        setErrorType(NO_MASS_CHANGE);
    }

    public void showNoMassChange(String s){
        mEmptyStr = s;
        setErrorType(NO_MASS_CHANGE);
    }

    public void showNoNotice() {
        setErrorType(NO_NOTICE);
    }

    public void showNoNotice(String s){
        mEmptyStr = s;
        setErrorType(NO_NOTICE);
    }

    public void showNoPermission() {
        setErrorType(NO_PERMISSION);
    }

    public void showStockWarningEmpty(){
        setErrorType(STOCK_WARNING_EMPTY);
    }

    public void showStockWarningEmpty(String s){
        mEmptyStr = s;
        setErrorType(STOCK_WARNING_EMPTY);
    }

    /**
     * 加载中...
     */
    private static final int LOADING               = 3;
    /**
     * 什么都不显示
     */
    private static final int HIDE_LAYOUT           = 1;

    private static final int STOCK_WARNING_EMPTY   = 7;
    /**
     * 网络错误
     */
    private static final int NETWORK_ERROR         = 2;
    /**
     * 暂无数据
     */
    private static final int INPUT_ERROR           = 4;

    private static final int CAR_EMPTY             = 5;
    /**
     * 暂无权限
     */
    private static final int NO_PERMISSION         = 6;

    /**
     * setErrorType dispatches only on these numbers, so each code must stay distinct from the
     * others.
     */
    private static final int NO_MASS_CHANGE        = 9;

    private static final int NO_NOTICE             = 8;

    /**
     * These values are only compared against each other. Values without their own case in
     * setErrorType show the INPUT_ERROR empty screen.
     */
    private static final int NO_FLIP_CAR           = 16;

}
