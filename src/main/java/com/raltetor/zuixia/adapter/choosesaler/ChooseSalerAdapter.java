/*
 * Shows salers in a RecyclerView grouped under sticky letter headers, with a tick on the saler
 * whose id matches selectedId. The header id and header text of each row come from the saler's
 * cached first pinyin letter. A row hides its bottom divider when it is the last row or the next
 * row starts a different letter. Groups only stay together if callers pass items already sorted by
 * that letter, for example with Saler's compareTo.
 */
package com.raltetor.zuixia.adapter.choosesaler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.choosesaler.Saler;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择业务员的RV适配器
 */
public class ChooseSalerAdapter extends RecyclerView.Adapter<ChooseSalerAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context context;

    private ArrayList<Saler> items = new ArrayList<>();

    /**
     * Compared with each saler's id on every bind; setSelectedId rebinds all rows so the tick
     * moves at once.
     */
    private String selectedId = "";

    public ChooseSalerAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_choose_saler_item_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Saler addressBook = items.get(position);
        holder.tvName.setText(addressBook.getUsername());
        if (TextUtils.equals(selectedId, addressBook.getId())) {
            holder.ivOk.setVisibility(View.VISIBLE);
        } else {
            holder.ivOk.setVisibility(View.GONE);
        }
        // Reset first because holders are recycled; a row that once hid its line would otherwise
        // keep it hidden.
        holder.viewLine.setVisibility(View.VISIBLE);
        if (position == (items.size() - 1)) {
            // 最后一条，隐藏掉底部的下划线
            holder.hideLine();
        } else if (position >= 0 && position < items.size() - 1) {
            // The else branch only runs below the last position, so position + 1 is in range.
            // Example: 'L' followed by 'L' keeps the divider, while 'L' followed by 'W' hides it
            // because the group ends there.
            char nextFirstPY = items.get(position + 1).getFamilyNamePY();
            char firstPY = addressBook.getFamilyNamePY();
            if (firstPY != nextFirstPY) {
                // 组内最后一条，隐藏掉底部的下划线
                holder.hideLine();
            }
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long, so every row sharing a letter shares one header; 'A' gives
        // 65.
        return items.get(position).getFamilyNamePY();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_choose_saler_item_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.format("• %s", Character.toString(items.get(position).getFamilyNamePY())));
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until setItems runs again.
     */
    public void setItems(List<Saler> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_ok)
        ImageView ivOk;
        @BindView(R.id.view_line)
        View viewLine;

        ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }

        public void hideLine() {
            this.viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the backing list itself; edits made through it are not followed by a notify call.
     */
    public ArrayList<Saler> getAddressBooks() {
        return items;
    }
}
