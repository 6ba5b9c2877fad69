/*
 * A popup showing a list of tickable choices in a RecyclerView. The content is configured without
 * the base dismiss-on-touch behaviour so the list can scroll. While shown, the popup is registered
 * on EventBus. A TickChooseEvent forwards the item's name and code to the listener, then
 * dismisses, which unregisters it.
 */
package com.raltetor.zuixia.widget.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.TickChooseListAdapter;
import com.raltetor.zuixia.event.TickChooseEvent;
import com.raltetor.zuixia.model.widget.TickChooseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZxTickChooseListPopup extends ZxBasePopWindow {

    public TickChooseListAdapter adapter;
    /**
     * Grows with each withData call and is handed to the adapter in full.
     */
    public List<TickChooseEntity> tickEntities = new ArrayList<>();
    public OnTickChooseListener listener;


    public interface OnTickChooseListener {

        void onTickChoosed(String itemName, String code);
    }

    public ZxTickChooseListPopup(Context context) {
        super(context);
        setupContentView();
    }

    public ZxTickChooseListPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupContentView();
    }

    public ZxTickChooseListPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupContentView();
    }

    public final void setupContentView() {
        // The layout's root must be a RecyclerView, or the cast on the next line fails.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_tick_choose_list, null, false);
        RecyclerView recyclerView = (RecyclerView) contentView;
        // The base touch listener is removed again, so the list scrolls and a lift inside it does
        // not dismiss the popup.
        configContentView(recyclerView);
        isRecyclerViewContent();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TickChooseListAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Checked first, so dismissing a popup that was never shown and never registered is
        // allowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(TickChooseEvent event) {
        // A null event skips the listener but still dismisses.
        if (event != null) {
            if (listener != null) {
                listener.onTickChoosed(event.getName(), event.getCode());
            }
        }

        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Appends rather than replaces. For example, calls with 3 items and then 2 items leave 5 in
     * the list. A null argument is ignored.
     */
    public ZxTickChooseListPopup withData(List<TickChooseEntity> entities) {
        if (entities != null) {
            tickEntities.addAll(entities);
            adapter.setData(tickEntities);
        }
        return this;
    }

    /**
     * Returns this so it can be chained with withData.
     */
    public ZxTickChooseListPopup withChooseListener(OnTickChooseListener listener) {
        this.listener = listener;
        return this;
    }

}
