/*
 * Lists the recorded operations of an order, one row per OrderAction, showing its reason, date and
 * operator. addActions replaces the whole list and refreshes every row. Each bind then reads its
 * entry straight from that list by position.
 */
package com.raltetor.zuixia.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.common.OrderAction;

import java.util.ArrayList;
import java.util.List;

public class OrderOperationRecordAdapter extends RecyclerView.Adapter<OrderOperationRecordAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<OrderAction> actions = new ArrayList<>();
    private Context context;
    public OrderOperationRecordAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends: the old actions are cleared before the new ones are copied in.
     */
    public void addActions(List<OrderAction> strings) {
        actions.clear();
        this.actions.addAll(strings);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.list_order_operation_action,null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry still counts in getItemCount, but none of its row's views are set here.
        if (actions.get(position)!=null){
            holder.mOperationTxt.setText(actions.get(position).reason);
            holder.mOperationTime.setText(actions.get(position).actionDate);
            holder.mOperationName.setText("操作员："+actions.get(position).operator);
        }

    }

    @Override
    public int getItemCount() {
        return actions.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.operation_txt)
        TextView mOperationTxt;
        @BindView(R.id.operation_time)
        TextView mOperationTime;
        @BindView(R.id.operation_name)
        TextView mOperationName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
