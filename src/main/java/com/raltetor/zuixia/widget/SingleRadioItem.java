/*
 * Renders one selectable form row with a check icon, a title and a separator, and exposes it
 * through IComponent with a Boolean value. A click anywhere on the row is passed to the
 * OnItemListener. The row never toggles itself, so the listener's owner must call setValue or
 * setSelected to change the icon.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

/**
 * 单选Item
 */

public class SingleRadioItem extends LinearLayout implements IComponent<Boolean, SingleRadioItem>, View.OnClickListener {


    public ImageView selectIcon;
    public TextView titleView;
    public View separator;
    public OnItemListener itemListener;

    public SingleRadioItem(Context context) {
        this(context, null);
    }

    public SingleRadioItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleRadioItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout and returns this, so root is the
        // row itself and the click listener covers the whole row.
        View root = LayoutInflater.from(context).inflate(R.layout.view_single_radio_item, this);
        selectIcon = (ImageView) root.findViewById(R.id.iv_selected_button);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        separator = root.findViewById(R.id.view_line);
        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onClick(v);
        }
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {
        itemListener = listener;
    }

    @Override
    public SingleRadioItem getView() {
        return this;
    }

    /**
     * Overrides View.setSelected but only marks the icon, leaving the row's own selected state
     * unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        selectIcon.setSelected(selected);
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden line takes no space.
        separator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The form's Boolean value for this row is its selected state.
     */
    @Override
    public void setValue(Boolean value) {
        setSelected(value);
    }

    /**
     * The title is set through setTitle, so the property adds nothing.
     */
    @Override
    public void setProperty(ItemProperty property) {
    }

    @Override
    public void setVisible(boolean visible) {
        // Follows the same GONE rule as the separator; isVisible reports true only for VISIBLE.
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
