/*
 * Displays operation records as rows of three texts, namely the action message, its time and the
 * operator's name, each taken from the record's display getter. addDatas replaces the whole list
 * and redraws it. Binding reads the record at the row's position and skips null entries.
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
import com.raltetor.zuixia.model.OperateRecord;

import java.util.ArrayList;
import java.util.List;

public class OperateRecordAdapter extends RecyclerView.Adapter<OperateRecordAdapter.ViewHolder> {
    public List<OperateRecord> records=new ArrayList<>();
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public LayoutInflater inflater;

    public OperateRecordAdapter(Context context) {
        inflater=LayoutInflater.from(context);
    }

    /**
     * The argument must be non-null, because addAll on a null list throws NullPointerException
     * after the old rows have already been cleared.
     */
    public void addDatas(List<OperateRecord> datas){
        records.clear();
        records.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OperateRecord record=records.get(position);
        // A null record is skipped, leaving the holder's texts as they were from any earlier bind.
        if (record==null){
            return;
        }
        holder.operateTypeMsgTv.setText(record.getActionTypeMessageDisplay());
        holder.operateTimeTv.setText(record.getCreateTimeDisplay());
        holder.operatorTv.setText(record.getOperateUserNameDisplay());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.list_order_operation_record,null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.operate_type_and_msg_tv)
        public TextView operateTypeMsgTv;
        @BindView(R.id.operate_time_tv)
        public TextView operateTimeTv;
        @BindView(R.id.operator_tv)
        public TextView operatorTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
