/*
 * Shows a section title row in a form. The constructor inflates the header layout and keeps its
 * title TextView, and setProperty copies the property's title into it. After that, the header
 * responds only to visibility changes.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

public class Header extends LinearLayout implements IComponent {

    public TextView titleText;

    public Header(Context context) {
        this(context, null);
    }

    public Header(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Header(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_form_header_item, this);
        titleText = itemView.findViewById(R.id.tv_title);
    }

    /**
     * Binds ButterKnife annotations. The title view itself is already found in the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public Header getView() {
        return this;
    }

    @Override
    public void setProperty(ItemProperty property) {
        titleText.setText(property.getTitle());
    }

    /**
     * A header shows only its title: it holds no value, draws no separator and reports nothing.
     */
    @Override
    public void setValue(Object value) {
    }

    @Override
    public void setSeparatorVisible(boolean isVisible) {
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener l) {
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden header takes no space in the form.
     */
    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
