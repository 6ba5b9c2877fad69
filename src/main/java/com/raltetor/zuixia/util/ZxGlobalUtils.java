/*
 * Shows the app's common SCDialog prompts and toasts. showCenterButtonDialog is the base: one
 * centered button runs an optional callback and then dismisses the dialog. showCenterTipDialog
 * uses it with no callback, so its button only closes the dialog. showSetCompanyDialog's callback
 * opens MyCompanyListActivity. contactService builds its own two-button dialog whose right button
 * dials a fixed service number, after PhoneNumberUtil has formatted it.
 */
package com.raltetor.zuixia.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raltetor.zuixia.ui.activity.company.MyCompanyListActivity;
import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.SCDialog;
import com.lanvitor.android.sdk.widget.toast.SCToast;

public class ZxGlobalUtils {

    public static void showCenterButtonDialog(Context context, String tip, String btnTxt,
                                              final OnClickCallback callback) {
        final SCDialog dialog = new SCDialog(context);
        dialog.withTitle(tip)
                .withCenterButton(btnTxt, new OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        // A null callback is allowed; showCenterTipDialog passes one.
                        if(callback != null) {
                            callback.onClick();
                        }
                        // Dismissal runs after the callback. If the callback throws, the dialog
                        // stays open.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public static void contactService(final Context context) {
        final String serviceTel = "10000000000";
        final String tipContent = "如需开通该功能，联系服务商";
        // The number is formatted once, and the button's listener captures that formatted string.
        final String phone = PhoneNumberUtil.toPhoneStyleNumber(serviceTel);
        final SCDialog dialog = new SCDialog(context);
        dialog.withTitle("未购买该功能")
                .withContent(tipContent)
                .withLeftButton("取消")
                .withRightButton("拨打", new OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        PhoneNumberUtil.callPhone(context, phone);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public static void showCenterTipDialog(Context context, String tip) {
        showCenterButtonDialog(context, tip, "我知道了", null);
    }

    public static void showSetCompanyDialog(final Context context, String tip) {
        showCenterButtonDialog(context, tip, "去设置", new OnClickCallback() {
            @Override
            public void onClick() {
                // No new-task flag is added, so the context passed in must be able to start an
                // activity by itself, such as an Activity.
                Intent intent = new Intent(context, MyCompanyListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public static void toast(Context context, String msg) {
        SCToast.toast(context, "", msg, Toast.LENGTH_SHORT);
    }

    /**
     * Takes no arguments. It is run from the dialog's button click, before the dialog is
     * dismissed.
     */
    public interface OnClickCallback {
        void onClick();
    }

}
