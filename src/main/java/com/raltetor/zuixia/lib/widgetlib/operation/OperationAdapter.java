/*
 * Binds a list of operations to RecyclerView rows. Each row inflates the item layout, shows the
 * operation's icon resource and name, and forwards taps to the operation's own click listener. The
 * adapter holds the caller's list rather than a copy, so a caller that changes the list must
 * notify the adapter.
 */
package com.raltetor.zuixia.lib.widgetlib.operation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.zuixia.lib.widgetlib.R;

import java.util.List;

/**
 * Shows each operation's icon and name; a tap hands the operation to its listener.
 */
public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.ViewHolder> {
    /**
     * Shared with the caller; getItemCount and binding read it live.
     */
    public List<Operation> operations;

    public OperationAdapter(List<Operation> operations) {
        this.operations = operations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widgetlib_item_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Operation operation = operations.get(position);
        holder.img.setImageResource(operation.getImg());
        holder.name.setText(operation.getName());
        // A new listener is set on each bind and captures this position's operation, so a recycled
        // row never fires for the operation it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An operation without a listener still leaves its row tappable, but the tap does
                // nothing.
                if (operation.getOnItemClickListener() != null) {
                    operation.getOnItemClickListener().onItemClick(operation);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return operations.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            img = itemView.findViewById(R.id.operation_img_iv);
            name = itemView.findViewById(R.id.operation_name_tv);
        }
    }
}
