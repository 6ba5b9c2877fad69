/*
 * Builds a photo-choice dialog from the dialog_photo_choose layout and shows it pinned to the
 * bottom of the screen at full width. Clicks on its take, pick and cancel buttons all go to one
 * caller-supplied listener. The dialog is stored in that listener before it is shown, so the
 * listener's onClick can reach the dialog through getCallerContext, for example to dismiss it.
 */
package com.raltetor.zuixia.lib.medialib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raltetor.zuixia.lib.medialib.R;

/**
 * Hint dialog
 */
public class HintDialog {

    public static void createAndShowPicDialog(Context context, CustomClickListener<Dialog> dialogCustomClickListener) {
        final Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_photo_choose, null);
        layout.findViewById(R.id.medialib_take_photo).setOnClickListener(dialogCustomClickListener);
        layout.findViewById(R.id.medialib_pick_photo).setOnClickListener(dialogCustomClickListener);
        layout.findViewById(R.id.medialib_cancel_photo).setOnClickListener(dialogCustomClickListener);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // If there is no window, positioning is skipped and the dialog still shows with its
        // default placement.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;//设置对话框显示位置
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // This must run before show(), or a quick tap could reach onClick while getCallerContext()
        // still returns null.
        dialogCustomClickListener.setCallerContext(dialog);
        dialog.show();
    }

    /**
     * Subclasses supply onClick and read the value of type T that the dialog builder stores before
     * showing.
     */
    public static abstract class CustomClickListener<T> implements View.OnClickListener {
        public T callerContext;

        public T getCallerContext() {
            return callerContext;
        }

        public void setCallerContext(T callerContext) {
            this.callerContext = callerContext;
        }
    }
}
