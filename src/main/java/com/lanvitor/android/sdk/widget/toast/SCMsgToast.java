/*
 * Shows a notification banner with a title and content as a TYPE_TOAST overlay window pinned to
 * the top of the screen. The banner hides itself after a delay, can be dragged upward to dismiss,
 * and reports clicks and dismissals to a listener. makeText lazily creates one shared instance,
 * builds a new view when there is none or the caller's Context differs, then sets title, content
 * and listener and calls show. A ToastHandler drives every removal, and touches on the banner
 * cancel the pending removal, move the window and reschedule removal on release. removeView clears
 * the view, listener and shown flag, so the next makeText builds a fresh view.
 */
package com.lanvitor.android.sdk.widget.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvitor.android.sdk.widget.R;

public class SCMsgToast {

    /**
     * Milliseconds a banner stays up before MSG_REMOVE_VIEW fires, both after show and after a
     * release with no listener set.
     */
    public static final int  SHOW_INTERVAL = 3000;
    /**
     * Milliseconds between a release counted as a click and removal, used only when a listener is
     * set.
     */
    public static final int  HIND_DELAY    = 300;

    /**
     * Shared instance created on first makeText from the application Context; the null check and
     * assignment are not locked.
     */
    public static volatile SCMsgToast sSCMsgToast;

    public WindowManager.LayoutParams mParams;
    public WindowManager              mWdm;
    public Handler                    mHandler = new ToastHandler();
    public ToastView                  mToastView;
    public boolean                    mIsShow  = false;
    public ActionListener             mActionListener;

    public int mTouchSlop;
    /**
     * Resting window y, 0 here; drags are clamped so the window never moves below it.
     */
    public int mInitWindowTop;
    public int mScrollHideDistance;
    public int mScrollHideTop;

    /**
     * The no-arg Handler constructor binds to the Looper of the thread that builds the SCMsgToast.
     * MSG_REMOVE_VIEW notifies dismiss before removing, while MSG_CLICK_REMOVE_VIEW removes
     * without that callback.
     */
    public class ToastHandler extends Handler {

        public static final int MSG_REMOVE_VIEW       = 1;
        public static final int MSG_CLICK_REMOVE_VIEW = 2;

        private ToastHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REMOVE_VIEW:
                    if (mActionListener != null){
                        mActionListener.dismiss();
                    }
                    removeView();
                    break;

                case MSG_CLICK_REMOVE_VIEW:
                    removeView();
                    break;
            }
        }
    }

    public static void makeText(Context context, String content){
        makeText(context, "通知消息", content, null);
    }

    public static void makeText(Context context, String title, String content, ActionListener listener){
        if (sSCMsgToast == null){
            sSCMsgToast = new SCMsgToast(context.getApplicationContext());
        }

        // The WindowManager comes from the application Context, but each view is inflated with the
        // caller's Context, so a change of caller rebuilds the view.
        if (sSCMsgToast.mToastView == null || sSCMsgToast.mToastView.getContext() != context){
            if (sSCMsgToast.mIsShow){
                sSCMsgToast.mHandler.removeCallbacksAndMessages(null);
                // Zeroing the animation makes the old banner vanish at once; show restores it for
                // the new one.
                sSCMsgToast.mParams.windowAnimations = 0; // 关闭窗口动画
                sSCMsgToast.mWdm.removeView(sSCMsgToast.mToastView);
                sSCMsgToast.mIsShow = false;
            }
            ToastView toastView = new ToastView(context);
            toastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it is whichever one the latest
                    // makeText set.
                    if (sSCMsgToast.mActionListener != null){
                        sSCMsgToast.mActionListener.onClick();
                    }
                }
            });
            sSCMsgToast.setToastView(toastView);
        }

        sSCMsgToast.setTitle(title)
                .setContent(content)
                .setActionListener(listener)
                .show();
    }

    public SCMsgToast(Context context) {
        mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        mInitWindowTop = 0;
        // Hide threshold is 20dp above the resting top; for example at density 2,
        // mScrollHideDistance is 40px and mScrollHideTop is -40.
        mScrollHideTop = mInitWindowTop - (mScrollHideDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm));

        initWindowParams();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    private void initWindowParams() {
        mParams = new WindowManager.LayoutParams();
        WindowManager.LayoutParams params = mParams;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.fcprompt_anim_view; // 设置窗口动画
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Not focusable and not touch modal, so keys and touches outside the banner reach the app
        // underneath; no-limits layout lets y go above the screen top while dragging.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.TOP| Gravity.CENTER;
        params.y = mInitWindowTop;
    }

    private SCMsgToast setToastView(ToastView toastView) {
        this.mToastView = toastView;

        setOnTouchListener();

        return this;
    }

    private void setOnTouchListener() {

        mToastView.setOnTouchListener(new View.OnTouchListener() {

            private int mLastY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()){
                    case MotionEvent.ACTION_DOWN:
                        // Pressing cancels the pending removal, so the banner stays up while it is
                        // held.
                        mLastY = (int) motionEvent.getRawY();
                        // remove the hide msg on event down
                        mHandler.removeCallbacksAndMessages(null);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the window itself moves during
                        // the drag, which would skew view-relative y.
                        int yOffset = (int)(motionEvent.getRawY() - mLastY);
                        mLastY = (int) motionEvent.getRawY();
                        updateViewScroll(mParams.y + yOffset);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release counts as a click only if the window was dragged up no more
                        // than the touch slop; with slop 16, y=-10 is a click and y=-30 dismisses.
                        boolean canClick = (mInitWindowTop - mParams.y) <= mTouchSlop;

                        if (!canClick){
                            // 直接显示区域过少则意味着点击无效
                            mHandler.sendEmptyMessage(ToastHandler.MSG_REMOVE_VIEW);
                            // Consuming the release here keeps the view's OnClickListener from
                            // firing after a dismissing drag.
                            return true;
                        }else {
                            if (mActionListener != null){
                                mHandler.sendEmptyMessageDelayed(ToastHandler.MSG_CLICK_REMOVE_VIEW, HIND_DELAY);
                            }else {
                                mHandler.sendEmptyMessageDelayed(ToastHandler.MSG_REMOVE_VIEW, SHOW_INTERVAL);
                            }
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run, which is what fires the
                // OnClickListener on a click release.
                return false;
            }
        });
    }

    private SCMsgToast setActionListener(ActionListener listener){
        this.mActionListener = listener;
        return this;
    }

    private SCMsgToast setContent(String content){
        mToastView.setContent(content);
        return this;
    }

    private SCMsgToast setTitle(String title){
        mToastView.setTitle(title);
        return this;
    }

    /**
     * Drags below the resting top clamp to it at full alpha; above mScrollHideTop alpha fades
     * linearly, e.g. hideTop -40 and distance 40 give alpha 0.5 at y=-60 and 0 at y=-80. Between
     * the two, alpha keeps its last value.
     */
    private void updateViewScroll(int y) {
        if (y > mInitWindowTop){
            mParams.alpha = 1f;
            y = mInitWindowTop;
        }else if (y < mScrollHideTop){
            mParams.alpha = Math.max(1 - (float)(mScrollHideTop - y) / mScrollHideDistance, 0);
        }

        mParams.y = y;
        mWdm.updateViewLayout(mToastView, mParams);
    }

    /**
     * An already shown banner is removed without animation before the window is re-added at the
     * resting position, full alpha and with the enter/exit animation restored. A fresh removal is
     * then scheduled.
     */
    public void show(){
        if (mIsShow) {
            mHandler.removeCallbacksAndMessages(null);
            mParams.windowAnimations = 0; // 关闭窗口动画
            mWdm.removeView(mToastView);
        }

        mIsShow = true;
        WindowManager.LayoutParams lp = mParams;
        lp.y = mInitWindowTop;
        lp.alpha = 1f;
        lp.windowAnimations = R.style.fcprompt_anim_view; // 设置窗口动画
        mWdm.addView(mToastView, lp);
        mHandler.sendEmptyMessageDelayed(ToastHandler.MSG_REMOVE_VIEW, SHOW_INTERVAL);
    }

    private void removeView() {
        // The attach flag guards removal of a view the window manager no longer holds.
        if (mToastView.isAttached){
            // A banner dragged past the hide threshold is already faded, so its exit animation is
            // dropped.
            if (mParams.y < mScrollHideTop){ // 置空窗口动画
                mParams.windowAnimations = 0;
            }
            mWdm.removeView(mToastView);
        }
        // Clearing the view and listener makes the next makeText build a new ToastView.
        mToastView = null;

        mActionListener = null;
        mIsShow = false;
    }

    public interface ActionListener {

        public void dismiss();

        public void onClick();
    }

    public static class ToastView extends FrameLayout {

        /**
         * Kept in step by the attach and detach callbacks below and read by removeView.
         */
        public boolean  isAttached = false;
        public TextView mContentView;
        public TextView mTitleView;

        public ToastView(Context context) {
            super(context);
            init(context);
        }

        public ToastView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        private void init(Context context) {
            // inflate rootView
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates the layout with this frame as parent, so the title and content views become
            // its children.
            inflater.inflate(R.layout.widget_toast_msg, this);
            mContentView = (TextView) findViewById(R.id.fcprompt_toast_msg_content);
            mTitleView = (TextView) findViewById(R.id.fcprompt_toast_msg_title);
            setBackgroundResource(R.drawable.lanvitor_widget_shadow_bg);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            this.isAttached = true;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            this.isAttached = false;
        }

        public void setContent(String content){
            mContentView.setText(content);
        }

        public void setTitle(String title){
            mTitleView.setText(title);
        }
    }
}
