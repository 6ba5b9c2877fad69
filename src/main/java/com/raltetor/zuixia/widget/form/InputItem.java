/*
 * Shows a form row with a title and an editable text field. setProperty applies margins, the hint,
 * a number or text input type, an optional multi-line height and a frozen state. setOnItemListener
 * attaches a TextWatcher that reports every text change to the listener as a String. setValue
 * writes through the same EditText, so once the listener is attached, a programmatic value also
 * triggers onChange.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

public class InputItem extends LinearLayout implements IComponent<String, InputItem> {

    public TitleView titleView;
    public EditText editText;
    public View separatorView;
    /**
     * Set from the property. When true, the field cannot take focus, so it cannot be typed into.
     */
    public boolean freezeInput;
    public OnItemListener onItemListener;

    public InputItem(Context context) {
        this(context, null);
    }

    public InputItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_form_input_item, this);
        titleView = contentView.findViewById(R.id.title_view);
        editText = contentView.findViewById(R.id.et_value);
        separatorView = contentView.findViewById(R.id.view_line);
    }

    @Override
    public InputItem getView() {
        return this;
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        addTextWatcher();
    }

    @Override
    public void setProperty(@NonNull ItemProperty property) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(property.getMarginTop());
        setLayoutParams(params);
        //props
        titleView.setItem(property.getTitle(), property.isRequired(), property.getTitleWidth());
        // An empty or null hint falls back to a fixed default text.
        editText.setHint(TextUtils.isEmpty(property.getHint()) ? "请输入" : property.getHint());
        // Number fields use TYPE_CLASS_NUMBER and all others TYPE_CLASS_TEXT. More than one line
        // adds the multi-line flag to either.
        if (property.getInputType() == ItemProperty.InputType.NUMBER) {
            editText.setInputType(property.getLines() > 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(property.getLines() > 1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        }
        // Multi-line fields get 20 dp of height per line; for example, 4 lines gives 80 dp. The
        // separator is moved below the field so it stays under the taller text.
        if (property.getLines() > 1) {
            RelativeLayout.LayoutParams valueViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20 * property.getLines()));
            valueViewLp.topMargin = SizeUtils.dp2px(16.0F);
            valueViewLp.rightMargin = SizeUtils.dp2px(16.0F);
            valueViewLp.bottomMargin = SizeUtils.dp2px(16.0F);
            valueViewLp.leftMargin = SizeUtils.dp2px(8.0F);
            valueViewLp.addRule(RelativeLayout.RIGHT_OF, R.id.title_view);
            editText.setLayoutParams(valueViewLp);
            RelativeLayout.LayoutParams separatorLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.6f));
            separatorLp.leftMargin = SizeUtils.dp2px(16.0F);
            separatorLp.addRule(RelativeLayout.BELOW, R.id.et_value);
            separatorView.setLayoutParams(separatorLp);
        }
        editText.setGravity(property.getValueGravity());
        freezeInput = property.isFreezeInput();
        if (freezeInput) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        // Sets the separator from the property alone. Form later overrides it through
        // setSeparatorVisible.
        separatorView.setVisibility(property.isHideSeparator() ? GONE : VISIBLE);
    }

    @Override
    public void setValue(String value) {
        editText.setText(value);
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void addTextWatcher() {
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full text after each edit, not just the changed range.
                onItemListener.onChange(s.toString());
            }
        });
    }

    /**
     * Only focus is toggled; freezeInput keeps its value.
     */
    public void enableEditText(boolean enable) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
    }

    public String getValue() {
        return editText.getText().toString();
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
