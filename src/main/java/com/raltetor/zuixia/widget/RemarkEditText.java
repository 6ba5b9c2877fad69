/*
 * Wraps one edit field that has a fixed hint in a frame layout, so callers read what was typed as
 * a plain String.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Remark input whose text is read as a plain String.
 */
public class RemarkEditText extends FrameLayout {
    /**
     * Left public so callers can reach the inner field directly, for example to set its text.
     */
    public AppCompatEditText editText;

    public RemarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field fills the frame's width and wraps its own height.
        editText = new AppCompatEditText(context);
        editText.setHint("请输入备注");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        // Converts the field's Editable to a String, which is empty when nothing is typed.
        return editText.getText().toString();
    }
}
