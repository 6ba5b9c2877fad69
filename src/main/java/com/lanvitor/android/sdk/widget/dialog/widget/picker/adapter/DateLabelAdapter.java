/*
 * Shows a list of DateLabel entries as text rows, one row per label, and reports the label of a
 * tapped row to an OnLabelPickListener. Callers set the list and the listener through the setters
 * or the public fields. setData only stores the reference, so the row count and the bound text
 * come from whatever list is present when RecyclerView asks for them.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvitor.android.sdk.widget.R;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.interfaces.OnLabelPickListener;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.model.DateLabel;

import java.util.List;

/**
 * 标签表
 */

public class DateLabelAdapter extends RecyclerView.Adapter<DateLabelAdapter.ViewHolder> {
    public List<DateLabel> mData;
    public DateLabel mPickedLabel;
    public OnLabelPickListener mOnLabelPickListener;

    public List<DateLabel> getData() {
        return mData;
    }

    public OnLabelPickListener getOnLabelPickListener() {
        return mOnLabelPickListener;
    }

    public DateLabel getPickedLabel() {
        return mPickedLabel;
    }

    public void setData(List<DateLabel> data) {
        this.mData = data;
    }

    public void setOnLabelPickListener(OnLabelPickListener onLabelPickListener) {
        this.mOnLabelPickListener = onLabelPickListener;
    }

    public void setPickedLabel(DateLabel pickedLabel) {
        this.mPickedLabel = pickedLabel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_dialog_date_picker_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This matches getItemCount, which reports no rows for a null list, so binding never
        // indexes into a missing list.
        if (mData == null) {
            return;
        }

        DateLabel label = mData.get(holder.getAdapterPosition());
        holder.mTvLabel.setText(label.getLabelName());
        // The position is read again when the click happens instead of being captured at bind
        // time, so the label passed on belongs to the row's current adapter position.
        holder.mTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnLabelPickListener != null){
                    mOnLabelPickListener.onLabelPicked(mData.get(holder.getAdapterPosition()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before setData is
        // called.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain a TextView with id tv_label, and the cast relies on
            // that.
            mTvLabel = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
