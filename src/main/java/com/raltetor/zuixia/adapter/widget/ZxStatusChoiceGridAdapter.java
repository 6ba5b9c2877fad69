/*
 * Backs a grid of choice cells where one cell, matched by code against selectedCode, is styled as
 * selected. getView recycles cells through a tagged ItemHolder, and bindView sets text, style and
 * a click listener. A tap stores the cell's code, redraws the grid and posts a ChoiceGridEvent
 * carrying the eventCode given at construction along with the cell's name and code. setSelected
 * and setSelectedCode both change the selection, but only setSelected redraws.
 */
package com.raltetor.zuixia.adapter.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.event.BaseEvent;
import com.raltetor.zuixia.event.ChoiceGridEvent;
import com.raltetor.zuixia.model.widget.ChoiceGridEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZxStatusChoiceGridAdapter extends BaseAdapter {

    public List<ChoiceGridEntity> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public String selectedCode = "";
    public String eventCode = "";

    public ZxStatusChoiceGridAdapter(Context context, List<ChoiceGridEntity> items) {
        this(context, items, "");
    }

    /**
     * Copies the given entries into the adapter's own list, so adding to or removing from the
     * caller's list later changes nothing here.
     */
    public ZxStatusChoiceGridAdapter(Context context, List<ChoiceGridEntity> items, String eventCode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items.clear();
        this.items.addAll(items);
        this.eventCode = eventCode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * The id is just the position, so it does not follow an entry when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new cell stores its holder as the tag, so later reuse skips findViewById; a reused
        // cell reads its holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_status_choice_grid, null);
            holder = new ItemHolder();
            holder.rootView = convertView;
            holder.nameView = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }

    public final void bindView(ItemHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());

        if (TextUtils.equals(items.get(position).getCode(), selectedCode)) { //选中的code是当前的item
            applySelectedStyle(holder.nameView);
        } else {
            applyUnselectedStyle(holder.nameView);
        }

        // The listener captures the position of this bind; since every getView call rebinds, a
        // reused cell always reports the entry it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCode = items.get(position).getCode();
                notifyDataSetChanged();

                BaseEvent event = new ChoiceGridEvent(eventCode);
                event.setName(items.get(position).getName());
                event.setCode(selectedCode);
                EventBus.getDefault().post(event);
            }
        });
    }

    public final void applyUnselectedStyle(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.base_fc_c3));
        textView.setSelected(false);
    }

    /**
     * Besides the colour, setSelected toggles the view's selected state, which state-list
     * drawables respond to.
     */
    public final void applySelectedStyle(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
        textView.setSelected(true);
    }

    public void setData(List<ChoiceGridEntity> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelected(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    /**
     * Returns the internal list itself, so a caller's edits change the grid's content without a
     * redraw until notifyDataSetChanged.
     */
    public List<ChoiceGridEntity> getData() {
        return items;
    }

    public class ItemHolder {
        public View rootView;
        public TextView nameView;
    }

}
