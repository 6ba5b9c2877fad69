/*
 * Shows a single-choice list where the row whose code equals selectedCode is drawn in the selected
 * colour with a tick icon. A tap stores that row's code, redraws every row so the old highlight
 * clears, and posts a TickChooseEvent with the name and code. setData swaps the content, and the
 * two colours are resolved once in the constructor.
 */
package com.raltetor.zuixia.adapter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.raltetor.zuixia.event.BaseEvent;
import com.raltetor.zuixia.event.TickChooseEvent;
import com.raltetor.zuixia.model.widget.TickChooseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TickChooseListAdapter extends RecyclerView.Adapter<TickChooseListAdapter.ViewHolder> {
    public List<TickChooseEntity> items = new ArrayList<>();
    public String selectedCode = "";
    public Context context;

    public int selectedColor;
    public int normalColor;

    public TickChooseListAdapter(Context context) {
        this.context = context;

        selectedColor = ContextCompat.getColor(context, R.color.color_orange);
        normalColor = ContextCompat.getColor(this.context, R.color.color_black);
    }

    @Override
    public int getItemCount() {
        // items starts non-null, but it is a public field and may be replaced, so a null list
        // counts as empty.
        return items == null? 0: items.size();
    }

    /**
     * Copies source into the existing list, so later edits to source do not reach the adapter;
     * selectedCode is kept, so a row with the same code stays highlighted.
     */
    public void setData(List<TickChooseEntity> source) {
        items.clear();
        items.addAll(source);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TickChooseEntity item = items.get(position);
        holder.chooseNameTv.setText(item.getName());

        // TextUtils.equals treats two nulls as equal, so an item with a null code matches a null
        // selectedCode.
        if (TextUtils.equals(selectedCode, item.getCode())) { //选中了的
            highlight(holder);
        } else {
            unhighlight(holder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time instead of the bound one, so the row clicked is
                // used even after the list shifts; while a change is pending the position can be
                // NO_POSITION (-1), and the tap is then ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is stored before the redraw so rebinding highlights the new row,
                // and the event reads the same code.
                TickChooseEntity selectedItem = items.get(adapterPosition);
                selectedCode = selectedItem.getCode();
                notifyDataSetChanged();

                BaseEvent event = new TickChooseEvent();
                event.setName(selectedItem.getName());
                event.setCode(selectedCode);

                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * highlight and unhighlight each set both colour and icon, so a recycled holder never keeps
     * the other state.
     */
    public final void highlight(ViewHolder holder) {
        holder.chooseNameTv.setTextColor(selectedColor);
        holder.iconIv.setVisibility(View.VISIBLE);
    }

    public final void unhighlight(ViewHolder holder) {
        holder.chooseNameTv.setTextColor(normalColor);
        holder.iconIv.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_content_tick, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_name_tv)
        public TextView chooseNameTv;
        @BindView(R.id.choose_icon_iv)
        public ImageView iconIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
