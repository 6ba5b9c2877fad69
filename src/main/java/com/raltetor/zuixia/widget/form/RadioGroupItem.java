/*
 * A form row that shows a title and one RadioButton per Option inside a RadioGroup, mapping
 * between option values and button ids. setProperty must run first, because it stores the options
 * and creates the buttons in the same order. setValue finds an option by equality and checks the
 * button at the same index. The check listener installed by setOnItemListener maps the checked id
 * back to its index and reports that Option. The parallel buttons and options lists are the shared
 * state both directions rely on.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.util.IdUtils;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupItem extends LinearLayout implements IComponent<Object, RadioGroupItem> {
    private TitleView titleView;
    private RadioGroup radioGroup;
    /**
     * Buttons in the same order as options, so index i in one list matches index i in the other.
     */
    private List<RadioButton> buttons = new ArrayList<>();
    private View separatorView;
    /**
     * Starts empty so setValue before setProperty throws instead of hitting null; setProperty
     * replaces it with the property's list.
     */
    private List<Option> options = new ArrayList<>();
    private OnItemListener listener;

    public RadioGroupItem(Context context) {
        this(context, null);
    }

    public RadioGroupItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGroupItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_form_radio_group_item, this);
        titleView = view.findViewById(R.id.title_view);
        radioGroup = view.findViewById(R.id.rg);
        separatorView = view.findViewById(R.id.view_line);
    }

    @Override
    public RadioGroupItem getView() {
        return this;
    }

    @Override
    public void setValue(Object o) {
        // No options means setProperty has supplied no choices, so there are no buttons to check.
        if (options == null || options.isEmpty()) {
            throw new UnsupportedOperationException("Please set RadioGroupItem options");
        }
        // A value that matches no option is ignored and leaves the current check as it is.
        int position = indexOfOption(o);
        if (position == -1) {
            return;
        }
        radioGroup.check(buttons.get(position).getId());
    }

    private int indexOfOption(Object o) {
        // Wraps the raw value in an Option so Option.equals decides the match; returns the first
        // equal entry's index, or -1.
        Option option = new Option(o);
        for (int i = 0; i < options.size(); i++) {
            if (option.equals(options.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void attachCheckListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is -1 when checkedId matches none of this row's buttons, e.g.
                // RadioGroup reports -1 after clearCheck, and the listener then gets null.
                int position = indexOfButtonId(checkedId);
                listener.onChange(position == -1 ? null : options.get(position));
            }
        });
    }

    private int indexOfButtonId(int checkedId) {
        for (int i = 0; i < buttons.size(); i++) {
            int id = buttons.get(i).getId();
            if (checkedId == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {
        this.listener = listener;
        // RadioGroup holds a single check listener, so calling this again replaces the earlier
        // one; the callback reads the listener field when it fires.
        attachCheckListener();
    }

    @Override
    public void setProperty(@NonNull ItemProperty property) {
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = SizeUtils.dp2px(property.getMarginTop());
        setLayoutParams(linearParams);


        // RelativeLayout params assume the title sits in a RelativeLayout in the inflated layout;
        // fixed margins of 8dp left and 16dp top and bottom take the place of the layout's own.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeParams.leftMargin = SizeUtils.dp2px(8);
        relativeParams.topMargin = SizeUtils.dp2px(16);
        relativeParams.bottomMargin = SizeUtils.dp2px(16);
        titleView.setLayoutParams(relativeParams);
        titleView.setItem(property.getTitle(), property.isRequired(), property.getTitleWidth());

        radioGroup.setGravity(property.getValueGravity());

        List<Option> options = property.getOptions();
        // Only null is rejected; an empty list passes, creates no buttons, and makes a later
        // setValue throw.
        if (options == null) {
            throw new UnsupportedOperationException("RadioGroupItem should be two options");
        }
        this.options = options;
        for (int i = 0; i < options.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so layout params from the file are not applied; the
            // params set just below take their place before addView.
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_form_radio_button, null, false);
            radioButton.setText(options.get(i).getLabel());
            // Every button is 24dp tall; the first sits 8dp from the group's start, and each later
            // one 16dp from the button before it.
            if (i != 0) {
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(24));
                params.leftMargin = SizeUtils.dp2px(16);
                radioButton.setLayoutParams(params);
            } else {
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(24));
                params.leftMargin = SizeUtils.dp2px(8);
                radioButton.setLayoutParams(params);
            }

            // A fresh id per button lets check() and the checked-id callback tell buttons apart;
            // indexOfButtonId depends on these ids being distinct.
            radioButton.setId(IdUtils.generateViewId());
            buttons.add(radioButton);
            radioGroup.addView(radioButton);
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

    /**
     * True only for VISIBLE, so an INVISIBLE row also counts as hidden.
     */
    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
