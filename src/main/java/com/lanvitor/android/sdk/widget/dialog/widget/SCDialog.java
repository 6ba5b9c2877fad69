/*
 * Builds a system alert dialog in steps: each with-method sets one part on a single shared
 * AlertDialog.Builder and returns this for chaining. show creates the dialog from that builder and
 * keeps it so that dismiss can close it. Left, center and right map to the builder's negative,
 * neutral and positive button slots.
 */
package com.lanvitor.android.sdk.widget.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanvitor.android.sdk.widget.dialog.listener.OnButtonClickListener;

/**
 * A title, an optional content text and up to three buttons (left, center, right). A button with
 * no listener just closes the dialog.
 */
public class SCDialog {

    private final AlertDialog.Builder builder;
    /**
     * Null until the first show. Each show creates a new dialog and replaces this one, so dismiss
     * reaches only the latest dialog.
     */
    private AlertDialog dialog;

    public SCDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public SCDialog withTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SCDialog withContent(String content) {
        builder.setMessage(content);
        return this;
    }

    public SCDialog withLeftButton(String text) {
        return withLeftButton(text, null);
    }

    public SCDialog withLeftButton(String text, OnButtonClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public SCDialog withCenterButton(String text, OnButtonClickListener listener) {
        builder.setNeutralButton(text, click(listener));
        return this;
    }

    /** A right button reading "确定". */
    public SCDialog withRightButton(OnButtonClickListener listener) {
        return withRightButton("确定", listener);
    }

    public SCDialog withRightButton(String text, OnButtonClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    /**
     * Each button gets its own wrapper, so the which argument is not needed. A null listener is
     * allowed and makes the click a no-op here, while the AlertDialog still closes itself.
     */
    private static DialogInterface.OnClickListener click(final OnButtonClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        };
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Before any show, dialog is null and this does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
