/*
 * A form row that pairs a title with a multi-line EditText and shows a live character counter
 * below it. An ItemProperty configures it, and it reports edits to an OnItemListener. The
 * constructor inflates the layout and attaches CountWatcher, so the counter follows every text
 * change from the start. setProperty then sets the title, hint, input type, height, length filter
 * and focus freezing. setOnItemListener adds a second watcher that passes each finished edit on as
 * a String. The count and maxLength fields are shared: setProperty writes the first counter text
 * from them, and CountWatcher rewrites it after every later edit.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

import java.util.Locale;

public class MultiInputItem extends LinearLayout implements IComponent<String, MultiInputItem> {
    private TitleView titleView;
    private EditText editText;
    /**
     * Length of the text after the latest edit, written only by CountWatcher; it stays 0 until the
     * text first changes, which is why setProperty shows 0 before any edit.
     */
    private int count;
    private OnItemListener listener;
    //最大字数限制
    private int maxLength = 60;
    /**
     * Only ever used to turn focus off; a false value leaves focusability as it already was.
     */
    private boolean frozen;//是否冻结
    private TextView countView;
    private View separatorView;

    public MultiInputItem(Context context) {
        this(context, null);
    }

    public MultiInputItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiInputItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_multi_input, this);
        titleView = view.findViewById(R.id.title_view);
        editText = view.findViewById(R.id.et_multi_input);
        countView = view.findViewById(R.id.tv_count);
        separatorView = view.findViewById(R.id.view_line);

        // Attached in the constructor so the counter tracks every change, including text set
        // through setValue before any listener exists.
        editText.addTextChangedListener(new CountWatcher());
    }

    //设置多行
    private void setLine(int multi) {
        if (multi > 1) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20 * multi));
            linearParams.leftMargin = SizeUtils.dp2px(16);
            linearParams.topMargin = SizeUtils.dp2px(14);
            linearParams.rightMargin = SizeUtils.dp2px(16);
            linearParams.addRule(RelativeLayout.RIGHT_OF, R.id.title_view);
            editText.setLayoutParams(linearParams);
        }
    }


    @Override
    public MultiInputItem getView() {
        return this;
    }

    @Override
    public void setValue(String s) {
        // Goes through the EditText, so the watchers fire: the counter updates, and an attached
        // listener gets onChange with s.
        editText.setText(s);
    }

    public String getValue() {
        return editText.getText().toString();
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {
        this.listener = listener;
        // The watcher reads the listener field when the text changes, not the value passed to this
        // call.
        attachTextWatcher();
    }

    private void attachTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged gets the full new text, so the listener receives the whole
                // value rather than the changed range.
                if (listener != null) {
                    listener.onChange(s.toString());
                }
            }
        });
    }

    @Override
    public void setProperty(@NonNull ItemProperty prodperty) {
        // Replaces this row's layout params with full width, wrapped height and the property's top
        // margin converted from dp to pixels.
        LinearLayout.LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childParams.topMargin = SizeUtils.dp2px(prodperty.getMarginTop());
        setLayoutParams(childParams);

        // An empty or null title hides the title view entirely with GONE, so it takes no space.
        if (TextUtils.isEmpty(prodperty.getTitle())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setItem(prodperty.getTitle(), prodperty.isRequired(), prodperty.getTitleWidth());
        }
        // A default hint is used when the property gives none.
        editText.setHint(TextUtils.isEmpty(prodperty.getHint()) ? "请输入" : prodperty.getHint());
        // Only getLines() above 1 adds TYPE_TEXT_FLAG_MULTI_LINE to the number or text class; 0
        // and 1 keep the plain class.
        if (prodperty.getInputType() == ItemProperty.InputType.NUMBER) {
            editText.setInputType(prodperty.getLines() > 1 ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE) : InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(prodperty.getLines() > 1 ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE) : InputType.TYPE_CLASS_TEXT);
        }
        // 0 is treated as unset and gives a four-line box; 1 or a negative count keeps the
        // inflated height, because setLine ignores them.
        if (prodperty.getLines() == 0) {
            setLine(4);
        } else {
            setLine(prodperty.getLines());
        }
        editText.setGravity(prodperty.getValueGravity());
        maxLength = prodperty.getMaxLength();
        // LengthFilter caps typed and set text at maxLength characters; setFilters replaces any
        // filters already on the EditText.
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Writes the counter once up front, e.g. 0/200 for a max length of 200, since CountWatcher
        // only rewrites it when the text changes.
        countView.setText(String.format(Locale.CHINA, "%d/%d", count, prodperty.getMaxLength()));
        frozen = prodperty.isFreezeInput();
        // Freezing only turns focus off, so taps cannot bring up editing; the text can still
        // change through setValue.
        if (frozen) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        countView.setVisibility(prodperty.isHideMultiInputCount() ? GONE : VISIBLE);
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Keeps the counter at current length over maxLength; typing 12 characters with maxLength 60
     * shows 12/60.
     */
    class CountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            count = s.length();
            countView.setText(String.format(Locale.CHINA, "%d/%d", count, maxLength));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE removes the whole row from layout, so it takes no space; isVisible then reports
        // false.
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
