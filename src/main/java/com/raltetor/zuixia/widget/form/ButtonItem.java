/*
 * Shows a tappable form row with a title, a value text and an optional right-hand icon, used to
 * pick a value rather than type it. The constructor inflates the row layout and caches its child
 * views and two colors. setProperty then applies layout and hint settings. setValue switches the
 * value text between the given value in valueColor and the hint in defaultColor. Clicks on the
 * whole row go to the OnItemListener set through setOnItemListener.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;

public class ButtonItem extends LinearLayout implements IComponent<String, ButtonItem> {

    public TitleView titleView;
    public TextView valueView;
    public ImageView rightIcon;
    public View separatorView;
    /**
     * Gray used for the hint text whenever no value is shown.
     */
    public int defaultColor;
    /**
     * Color for a real value. setProperty replaces it when the property gives a non-zero color.
     */
    public int valueColor;

    /**
     * Last value passed to setValue. setProperty reads it to decide whether to draw the hint.
     */
    public String value;
    public String hint;
    public OnItemListener onItemListener;

    public ButtonItem(Context context) {
        this(context, null);
    }

    public ButtonItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_form_button_item, this);
        titleView = contentView.findViewById(R.id.title_view);
        valueView = contentView.findViewById(R.id.tv_value);
        rightIcon = contentView.findViewById(R.id.iv_right_icon);
        separatorView = contentView.findViewById(R.id.view_line);
        defaultColor = ContextCompat.getColor(context, R.color.color_cccccc);
        valueColor = ContextCompat.getColor(context, R.color.color_1a1a1a);
    }

    @Override
    public ButtonItem getView() {
        return this;
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        // The click listener is set on the whole row, so a tap anywhere on it reaches the item
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.onClick(view);
            }
        });
    }

    @Override
    public void setProperty(@NonNull ItemProperty property) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(property.getMarginTop());
        setLayoutParams(params);
        //props
        hint = TextUtils.isEmpty(property.getHint()) ? "请选择" : property.getHint();
        titleView.setItem(property.getTitle(), property.isRequired(), property.getTitleWidth());
        // The hint is drawn only while no value has been set, so calling setProperty after
        // setValue leaves the value text in place.
        if (TextUtils.isEmpty(value)) {
            valueView.setText(hint);
            valueView.setTextColor(defaultColor);
        }
        if (property.getLines() > 1) {
            // The value height scales with the line count at 20 dp per line; for example, 3 lines
            // gives 60 dp. The value is kept to the right of the title.
            RelativeLayout.LayoutParams valueViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20 * property.getLines()));
            valueViewLp.topMargin = SizeUtils.dp2px(14.0F);
            valueViewLp.rightMargin = SizeUtils.dp2px(16.0F);
            valueViewLp.bottomMargin = SizeUtils.dp2px(15.0F);
            valueViewLp.addRule(RelativeLayout.RIGHT_OF, R.id.title_view);
            valueView.setLayoutParams(valueViewLp);
        }
        setRightIcon(property.getRightResId());
        valueView.setGravity(property.getValueGravity());
        // Zero means no color was given, so the default dark color is kept. A new color only shows
        // on the next setValue call, because only setValue applies valueColor.
        if (property.getValueColorInt() != 0) {
            valueColor = property.getValueColorInt();
        }
        rightIcon.setVisibility(property.isHideRightIcon() ? GONE : VISIBLE);
    }

    @Override
    public void setValue(String value) {
        // An empty or null value shows the hint in gray. The raw value is stored either way.
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
            valueView.setTextColor(valueColor);
        } else {
            valueView.setText(hint);
            valueView.setTextColor(defaultColor);
        }
        this.value = value;
    }

    public void setRightIcon(int resId) {
        // A resource id of 0 leaves the icon from the layout unchanged.
        if (resId != 0) {
            rightIcon.setBackgroundResource(resId);
        }
    }

    @Override
    public void setSeparatorVisible(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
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
