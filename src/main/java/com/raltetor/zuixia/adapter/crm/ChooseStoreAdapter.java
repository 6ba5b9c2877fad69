/*
 * Drives a single-choice store list in a RecyclerView. Position 0 is drawn with the header layout,
 * and every other position uses the store row layout. The selection lives in selectedStoreId.
 * Binding shows a tick on each row whose store id equals it, and a click on a row writes that
 * row's store id there and redraws the whole list, so the tick follows the last click. setData
 * replaces the contents the same way the constructor does.
 */
package com.raltetor.zuixia.adapter.crm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.crm.Store;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Store> stores = new ArrayList<>();

    /**
     * The header uses type 0, the int default of headerViewType, and rows use type 1. These are
     * static and not final, so they are shared by every instance and must stay distinct for
     * onCreateViewHolder to pick the right layout.
     */
    public static int itemViewType = 1;
    public static int headerViewType;
    /**
     * Holds the id of the last clicked row's store. Every bind compares it with that row's store
     * id.
     */
    public String selectedStoreId = "";

    public ChooseStoreAdapter(Context context, List<Store> stores) {
        this.context = context;
        // The stores are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setData runs.
        this.stores.clear();
        this.stores.addAll(stores);
    }

    @Override
    public int getItemCount() {
        // There is one entry per store and no extra slot for the header. Position 0 shows the
        // header but maps to store 0. With three stores the list shows the header, then the rows
        // for stores 1 and 2. The null branch yields a single entry.
        return stores == null ? 1 : stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return headerViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The store is fetched by position for both view types. For the header this is
        // stores.get(0).
        Store store = stores.get(position);
        if(holder.getItemViewType() == itemViewType){
            ((ItemViewHolder)holder).storeNameTv.setText(store.getName());
            ((ItemViewHolder)holder).storeAddressTv.setText(store.getAddress());
            // The level view is hidden when the level is null or empty, so a recycled holder does
            // not keep an earlier store's level.
            if(!TextUtils.isEmpty(store.getLevel())){
                ((ItemViewHolder)holder).storeLevelTv.setVisibility(View.VISIBLE);
                ((ItemViewHolder)holder).storeLevelTv.setText(store.getLevel());
            }else{
                ((ItemViewHolder)holder).storeLevelTv.setVisibility(View.GONE);
            }
            // Both branches set visibility because holders are reused. A tick left VISIBLE would
            // otherwise carry over to another store.
            if(TextUtils.equals(selectedStoreId, store.getId())){
                ((ItemViewHolder)holder).storeSelectTickIv.setVisibility(View.VISIBLE);
            }else{
                ((ItemViewHolder)holder).storeSelectTickIv.setVisibility(View.GONE);
            }

        }else{
            // The header's tick follows whether the id of the store at index 0 is the selected
            // one.
            if(TextUtils.equals(selectedStoreId, store.getId())){
                ((HeaderViewHolder)holder).notSelectTickIv.setVisibility(View.VISIBLE);
            }else{
                ((HeaderViewHolder)holder).notSelectTickIv.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind. It reads the position when the click happens
        // instead of capturing the bind-time position, so it stays correct after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is being removed, or the data changed and no layout
                // has run yet, so the click is ignored.
                if(adapterPosition == RecyclerView.NO_POSITION){
                    return;
                }
                // A click on the header at position 0 selects the id of stores.get(0).
                selectedStoreId = stores.get(adapterPosition).getId();
                // Rebinds every visible row, so the old tick is hidden and the new one is shown.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if(viewType == headerViewType){
            // Inflating with a null root means the layout params on the XML root are not applied
            // to the item view.
            view = inflater.inflate(R.layout.view_not_select,null,false);
            return new ChooseStoreAdapter.HeaderViewHolder(view);
        }else{
            // Any view type other than headerViewType falls through to the store row layout.
            view = inflater.inflate(R.layout.item_choose_store,null,false);
            return new ChooseStoreAdapter.ItemViewHolder(view);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.not_select_tick_iv)
        public ImageView notSelectTickIv;
        @BindView(R.id.not_select_layout)
        public LinearLayout notSelectLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The generated ViewBinding fills the annotated fields. Because those lookups are
            // required, a layout that lacks an id fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.store_name_tv)
        public TextView storeNameTv;
        @BindView(R.id.store_address_tv)
        public TextView storeAddressTv;
        @BindView(R.id.store_level_tv)
        public TextView storeLevelTv;
        @BindView(R.id.store_select_tick_iv)
        public ImageView storeSelectTickIv;
        @BindView(R.id.choose_store_layout)
        public RelativeLayout chooseStoreLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list contents in place and redraws. selectedStoreId is kept, so a store with
     * the same id stays ticked after new data arrives.
     */
    public void setData(List<Store> stores){
        this.stores.clear();
        this.stores.addAll(stores);
        notifyDataSetChanged();
    }
}
