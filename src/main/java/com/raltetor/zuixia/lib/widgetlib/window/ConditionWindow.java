/*
 * Shows a popup over a translucent dark backdrop that fills the screen, or on API 24 and up fills
 * the space below an anchor view. It closes when a touch on its content is released or when the
 * back key is pressed. The constructor inflates the layout and wires the content view as both
 * touch and key listener. showAsDropDown measures the anchor at show time, so any height set
 * before that is replaced on newer APIs.
 */
package com.raltetor.zuixia.lib.widgetlib.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.raltetor.zuixia.lib.widgetlib.R;

/**
 * Desc    : 筛选页面
 */
public class ConditionWindow extends PopupWindow implements View.OnTouchListener, View.OnKeyListener {
    public View contentView;

    public ConditionWindow(Context context,int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB colour: alpha 0x90 over black, so the content behind shows through darkened.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.PopupAnimation);// 设置动画
        contentView.setOnTouchListener(this);
        // The key listener fires only while the content view holds focus, which is why the view is
        // made focusable, in touch mode too, just below.
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&& isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        // Any release anywhere on the content dismisses, including inside child areas that do not
        // consume the touch themselves.
        if(action == MotionEvent.ACTION_UP){
            dismiss();
        }
        // Returning true for every action consumes DOWN, which is what makes the matching UP get
        // delivered here.
        return true;
    }

    /**
     * Only lasts on API below 24; from 24 the drop-down path sets its own height when shown.
     */
    public void setHeightWrapContent(){
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Precondition: the anchor's context must be an Activity, or this cast throws.
            Activity activity = (Activity) anchor.getContext();
            // Space left below the anchor, e.g. decor height 1920, anchor top 300 and anchor
            // height 120 give 1500.
            int height = activity.getWindow().getDecorView().getHeight() - location[1] - anchor.getHeight();
            setHeight(height);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            super.showAsDropDown(anchor, 0, 0, 0);
        } else {
            super.showAsDropDown(anchor);
        }
    }
}
