/*
 * A form row with a title and an on/off switcher. setValue writes the Boolean state straight to
 * the switcher. setOnItemListener installs a switcher callback that passes each new state to an
 * OnItemListener. setProperty only sets the row's top margin and the title.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.base.widget.switcher.IOSSwitcher;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

public class SwitcherItem extends LinearLayout implements IComponent<Boolean, SwitcherItem> {
    private TitleView titleView;
    private IOSSwitcher switcher;
    private View separatorView;
    private OnItemListener listener;

    public SwitcherItem(Context context) {
        this(context, null);
    }

    public SwitcherItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitcherItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_form_switch_item, this);
        titleView = view.findViewById(R.id.title_view);
        switcher = view.findViewById(R.id.ios_switcher);
        separatorView = view.findViewById(R.id.view_line);
    }

    @Override
    public SwitcherItem getView() {
        return this;
    }

    @Override
    public void setValue(Boolean o) {
        switcher.setmCurrentToggleState(o);
    }

    /**
     * The callback calls listener without a null check; it is installed only from
     * setOnItemListener, which sets the field first.
     */
    private void attachSwitchListener() {
        switcher.setSwitcherChangeListener(new IOSSwitcher.OnSwitcherChangeListener() {
            @Override
            public void onSwitchStateChange(boolean open) {
                listener.onChange(open);
            }
        });
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener onChangeListener) {
        // Assigned before the callback is attached, so the field is in place by the time the first
        // change arrives.
        this.listener = onChangeListener;
        attachSwitchListener();
    }

    @Override
    public void setProperty(ItemProperty property) {
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, and the property's top margin converted from dp to pixels.
        childParams.topMargin = SizeUtils.dp2px(property.getMarginTop());
        setLayoutParams(childParams);

        // The title view stays visible even when the title is empty.
        titleView.setItem(property.getTitle(), property.isRequired(), property.getTitleWidth());
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden separator takes no space.
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * True only for VISIBLE, so an INVISIBLE row also counts as hidden.
     */
    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
