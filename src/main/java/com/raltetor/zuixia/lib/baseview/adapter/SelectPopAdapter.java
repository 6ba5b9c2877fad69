/*
 * Backs a single-choice list of dictionary entries. It keeps one highlighted row and, when
 * deselection is allowed, a confirmed row, so a second tap on the same row clears the choice. Each
 * row shows the entry name; the highlighted row gets the selected colour and a visible marker
 * image. Callers fill it with addAll, preselect with setSelectedCode or setSelectedStr, and read
 * the result through getSelectedCode and getSelectedName.
 */
package com.raltetor.zuixia.lib.baseview.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.zuixia.lib.baseview.R;
import com.raltetor.zuixia.lib.model.dict.DictModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPopAdapter extends RecyclerView.Adapter<SelectPopAdapter.ViewHolder> {

    private Context context;
    private int selectedPosition = -1; //选中的位置
    private int confirmedPosition = -1; //已确定的位置
    /**
     * Both colours are resolved once in the constructor and reused on every bind.
     */
    private int selectedColor;
    private int normalColor;
    private List<DictModel> items = new ArrayList<>();
    /**
     * When true, tapping the already confirmed row clears the selection instead of keeping it.
     */
    private boolean canCancel;

    public void addAll(List<DictModel> data) {
        // Replaces the contents rather than appending; the selection index is kept unless it
        // points past the new list, in which case nothing is chosen.
        items.clear();
        items.addAll(data);
        if (selectedPosition >= items.size()) {
            selectedPosition = -1;
        }
        if (confirmedPosition >= items.size()) {
            confirmedPosition = -1;
        }
        this.notifyDataSetChanged();
    }

    public SelectPopAdapter(Context context) {
        super();
        this.context = context;
        normalColor = ContextCompat.getColor(context, R.color.base_fc_c2);
        selectedColor = ContextCompat.getColor(context, R.color.base_fc_c1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baselib_item_list_select, parent, false);
        return new ViewHolder(view, context);
    }

    //选中的值
    public String getSelectedCode() {
        // Both getters return "" rather than null when the list is empty or nothing is chosen.
        return (items.size() == 0 || selectedPosition == -1) ? "" : items.get(selectedPosition).getCode();
    }

    public String getSelectedName() {
        return (items.size() == 0 || selectedPosition == -1) ? "" : items.get(selectedPosition).getName();
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setSelectedCode(CharSequence code) {
        // First match wins. Each non-matching row resets the index to -1, so a code that is absent
        // leaves -1. With an empty list the loop never runs and the previous index is kept.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(code, items.get(i).getCode())) {
                selectedPosition = i;
                break;
            } else {
                selectedPosition = -1;
            }
        }
        // Confirming the preselection means that, with canCancel set, a first tap on that same row
        // deselects it. Neither setter refreshes the list itself.
        confirmedPosition = selectedPosition;
    }

    /**
     * Same scan as setSelectedCode, but it matches on the display name.
     */
    public void setSelectedStr(CharSequence name) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(name, items.get(i).getName())) {
                selectedPosition = i;
                break;
            } else {
                selectedPosition = -1;
            }
        }
        confirmedPosition = selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mContent;
        private ImageView mImage;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.baselib_content);
            mImage = (ImageView) itemView.findViewById(R.id.baselib_select);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mContent.setText(items.get(position).getName());
        // Every row is rebound on notifyDataSetChanged, so at most one row ever shows as
        // highlighted.
        if (selectedPosition == position) {
            holder.mContent.setTextColor(selectedColor);
            holder.mImage.setVisibility(View.VISIBLE);
        } else {
            holder.mContent.setTextColor(normalColor);
            holder.mImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is read at click time, because the bound
                // position can be stale after rebinding.
                selectedPosition = holder.getAdapterPosition();
                if (canCancel){
                    // Example with canCancel: confirmed is 2 and row 2 is tapped, so selected
                    // becomes -1 and confirmed becomes -1; a second tap sets both to 2. Without
                    // canCancel, confirmed never changes on click, so a tap always selects.
                    if (confirmedPosition == selectedPosition){
                       selectedPosition = -1;
                    }
                    confirmedPosition = selectedPosition;
                }
                // A full refresh is needed so the previously highlighted row is redrawn in the
                // normal colour.
                notifyDataSetChanged();
            }
        });
    }
}
