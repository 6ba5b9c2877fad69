/*
 * Offers a bottom-anchored dialog to take a photo, pick one or cancel. showTakeOrPickPhotoDialog
 * wraps a DialogActionListener in a CustomClickListener that dismisses the dialog and then
 * dispatches on the clicked view's id. showPhotoChooseDialog inflates the layout, binds that one
 * listener to all three buttons and places the window at the bottom at full width. It then stores
 * the dialog in the listener and shows it.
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

public class PickerDialog {

    public static void showTakeOrPickPhotoDialog(Context context, final DialogActionListener actionListener) {
        showPhotoChooseDialog(context, new CustomClickListener<Dialog>() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();
                // The dialog is dismissed before any callback runs, so every button closes it. The
                // dialog comes from setCallerContext in showPhotoChooseDialog.
                getCallerContext().dismiss();
                // A view whose id matches none of the three buttons still dismisses the dialog but
                // triggers no callback.
                if (id == R.id.medialib_take_photo) {
                    actionListener.onTakePhoto();
                } else if (id == R.id.medialib_pick_photo) {
                    actionListener.onChoosePhoto();
                } else if (id == R.id.medialib_cancel_photo) {
                    actionListener.onCancel();
                }
            }
        });
    }

    /**
     * 照相/从相册选取 dialog
     */
    public static void showPhotoChooseDialog(Context context, CustomClickListener<Dialog> dialogCustomClickListener) {
        final Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_photo_choose, null);
        View tvTake = layout.findViewById(R.id.medialib_take_photo);
        View tvPick = layout.findViewById(R.id.medialib_pick_photo);
        View tvCancel = layout.findViewById(R.id.medialib_cancel_photo);
        tvTake.setOnClickListener(dialogCustomClickListener);
        tvPick.setOnClickListener(dialogCustomClickListener);
        tvCancel.setOnClickListener(dialogCustomClickListener);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;//设置对话框显示位置
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Set before show() so that getCallerContext() in onClick is never null for the taps that
        // follow.
        dialogCustomClickListener.setCallerContext(dialog);
        dialog.show();
    }

    /**
     * Exactly one of these methods runs per button click, after the dialog has been dismissed.
     */
    public interface DialogActionListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onCancel();
    }

    /**
     * A separate type from HintDialog.CustomClickListener, so instances of one cannot be passed
     * where the other is expected.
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
