/*
 * A form row that shows options as a grid of choice tags. It learns about selections through the
 * default EventBus rather than a direct callback. setProperty must come first: it stores the key,
 * converts the options into ChoiceGridEntity items and creates the adapter that setValue, setData
 * and setSelectedCode all use. The adapter is given the same key, and onEvent passes an event's
 * code to the listener only when the event type equals that key. The row registers on the bus in
 * the constructor, registers again on attach if needed, and unregisters on detach.
 */
package com.raltetor.zuixia.widget.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.ZxStatusChoiceGridAdapter;
import com.raltetor.zuixia.event.ChoiceGridEvent;
import com.raltetor.zuixia.model.widget.ChoiceGridEntity;
import com.raltetor.zuixia.util.SizeUtils;
import com.raltetor.zuixia.widget.CommonGridView;
import com.raltetor.zuixia.widget.form.interfaces.IComponent;
import com.raltetor.zuixia.widget.form.interfaces.OnItemListener;
import com.raltetor.zuixia.widget.form.model.ItemProperty;
import com.raltetor.zuixia.widget.form.model.Option;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioTagItem extends LinearLayout implements IComponent<Object, RadioTagItem> {
    private TextView titleView;
    private CommonGridView gridView;
    private View separatorView;
    private OnItemListener listener;
    private ZxStatusChoiceGridAdapter adapter;
    /**
     * Empty until setProperty copies the property key; onEvent matches event types against it.
     */
    private String key = "";

    public RadioTagItem(Context context) {
        this(context, null);
    }

    public RadioTagItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTagItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_form_radio_tag_item, this);
        titleView = view.findViewById(R.id.tv_title);
        gridView = view.findViewById(R.id.grid_view);
        separatorView = view.findViewById(R.id.view_line);
        // Registering here lets the row receive events before it is attached; onAttachedToWindow
        // checks isRegistered first because EventBus throws on a second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public RadioTagItem getView() {
        return this;
    }

    @Override
    public void setValue(Object o) {
        // Throws until setProperty or setData has supplied options; the value is passed in string
        // form, e.g. 3 becomes "3", the same form toChoiceEntities gives each option value.
        if (options == null || options.isEmpty()) {
            throw new UnsupportedOperationException("Please set RadioTagItem options");
        }
        adapter.setSelected(String.valueOf(o));
    }

    /**
     * Last list given to toChoiceEntities, kept so setValue can tell whether any options exist.
     */
    private List<Option> options = new ArrayList<>();

    private List<ChoiceGridEntity> toChoiceEntities(List<Option> options) {
        // Stored even when null or empty, so a later setValue throws in that case.
        this.options = options;
        List<ChoiceGridEntity> entities = new ArrayList<>();
        if (options == null || options.isEmpty()) {
            return entities;
        }
        for (int i = 0; i < options.size(); i++) {
            Option option = options.get(i);
            // String.valueOf turns each value into its code, so a null value becomes "null".
            ChoiceGridEntity entity = new ChoiceGridEntity(option.getLabel(), String.valueOf(option.getValue()));
            entities.add(entity);
        }
        return entities;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from delivering to this view; a later attach
        // registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ChoiceGridEvent event) {
        // Events carrying another row's key are ignored, as are all events that arrive before a
        // listener is set.
        if (listener != null && TextUtils.equals(key, event.getType())) {
            listener.onChange(event.getCode());
        }
    }

    public void setData(List<Option> data) {
        // Needs the adapter from setProperty; it also replaces the options list that setValue
        // checks.
        adapter.setData(toChoiceEntities(data));
    }

    @Override
    public void setOnItemListener(@NonNull OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Defers the click until the grid next lays out, so its child views exist. With duplicate
     * codes the last match wins, and the click goes to the grid child at that index.
     */
    public void performItemClickByValue(final String code) {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                List<ChoiceGridEntity> entities = adapter.getData();
                int position = -1;
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i) != null && TextUtils.equals(entities.get(i).getCode(), code)) {
                        position = i;
                    }
                }
                if (position != -1) {
                    gridView.getChildAt(position).performClick();
                }
                // Removed whether or not a match was found, so each call clicks at most once.
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void setProperty(ItemProperty property) {
        key = property.getKey();
        LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childParams.topMargin = SizeUtils.dp2px(property.getMarginTop());
        setLayoutParams(childParams);
        titleView.setText(property.getTitle());
        // A new adapter is built on each call and is handed the same key that onEvent matches
        // event types against.
        adapter = new ZxStatusChoiceGridAdapter(getContext(), toChoiceEntities(property.getOptions()), property.getKey());
        gridView.setAdapter(adapter);
    }

    /**
     * Needs the adapter created by setProperty.
     */
    public void setSelectedCode(String code) {
        adapter.setSelectedCode(code);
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
