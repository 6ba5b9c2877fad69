/*
 * A full-screen, focusable PopupWindow base that the other popups extend. Each constructor applies
 * the same size, focus, background and animation defaults. configContentView installs a content
 * view and sends its touch and key events back to this window, so lifting a finger or pressing
 * Back dismisses it. On SDK 24 and above, showAsDropDown resizes the window to the space below the
 * anchor before showing it.
 */
package com.raltetor.zuixia.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.raltetor.zuixia.R;

public class ZxBasePopWindow extends PopupWindow implements View.OnTouchListener, View.OnKeyListener {

	public Context mContext;

	public ZxBasePopWindow(Context context) {
		super(context);
		// Every constructor stores mContext, so subclasses can rely on it whichever
		// constructor built them.
		setupDefaults();
		mContext = context;
	}

	public ZxBasePopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupDefaults();
		mContext = context;
	}

	public ZxBasePopWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupDefaults();
		mContext = context;
	}


	/**
	 * Final, so the constructors can call it safely before a subclass is built. It does not read
	 * mContext, which is still null at this point.
	 */
	public final void setupDefaults() {
		setHeight(LayoutParams.MATCH_PARENT);
		setWidth(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x90000000));
		setAnimationStyle(R.style.PopupAnimation);
	}


	/**
	 * Subclasses must route their content through here. The two focusable flags let the view take
	 * focus, so Back key events reach onKey.
	 */
	public void configContentView(View contentView) {
		setContentView(contentView);
		contentView.setOnTouchListener(this);
		contentView.setOnKeyListener(this);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
	}


	/**
	 * Only takes effect after configContentView has set content. Before that there is no view and
	 * nothing changes.
	 */
	public void isRecyclerViewContent() {
		if(getContentView() != null) {
			getContentView().setOnTouchListener(null);
		}
	}


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back is consumed only while showing. Every other key returns false and goes on to normal
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
			dismiss();
			return true;
		}

		return false;
	}


	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Every touch on the content is consumed. Only an ACTION_UP dismisses, so a tap anywhere
		// on the content closes the popup.
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			dismiss();
		}
		return true;
	}


	/**
	 * On SDK 24 and above, showAsDropDown sets the height again, replacing this value.
	 */
	public void setHeightWrapContent() {
		setHeight(LayoutParams.WRAP_CONTENT);
	}


	@Override
	public void showAsDropDown(View anchor) {
		// A null anchor returns without showing anything.
		if(anchor == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 24) {
			int[] offset = new int[2];
			anchor.getLocationInWindow(offset);
			int heightAboveAnchor = offset[1];
			// The anchor's context must be an Activity, or the cast fails. Example: a decor height
			// of 1920, anchor top at 300 and anchor height 100 give a height of 1520.
			setHeight(((Activity)anchor.getContext()).getWindow().getDecorView().getHeight() - heightAboveAnchor - anchor.getHeight());
			setWidth(LayoutParams.MATCH_PARENT);
			super.showAsDropDown(anchor, 0, 0, 0);
		}else{
			super.showAsDropDown(anchor);
		}
	}
}
