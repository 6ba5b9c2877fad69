/*
 * A loading dialog that shows dialog_loading in the style_dialog theme, with window animations
 * from style_window. The back key cancels it, but touches outside it do not. Its content view is
 * set in onCreate, which Dialog runs on the first show.
 */
package com.raltetor.zuixia.lib.medialib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.raltetor.zuixia.lib.medialib.R;

public class PhoenixLoadingDialog extends Dialog {
    public Context context;

    public PhoenixLoadingDialog(Context context) {
        super(context, R.style.style_dialog);
        this.context = context;
        this.setCancelable(true);// 设置是否可以通过点击Back键取消
        this.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        getWindow().setWindowAnimations(R.style.style_window);//dialog进入-退出 全局动画

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
    }
}
