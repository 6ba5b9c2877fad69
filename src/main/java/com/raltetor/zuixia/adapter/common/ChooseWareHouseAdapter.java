/*
 * Lists warehouses for the user to pick one, showing a tick beside the selected entry and a
 * divider under every row except the last. The selection is held in selectedWareHouse and compared
 * by code during binding. A row click updates it, redraws all rows so the tick moves, and posts
 * the chosen WareHouse on the default EventBus.
 */
package com.raltetor.zuixia.adapter.common;

import android.support.annotation.NonNull;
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
import com.raltetor.zuixia.model.common.WareHouse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseWareHouseAdapter extends RecyclerView.Adapter<ChooseWareHouseAdapter.ViewHolder> {

    public List<WareHouse> wareHouses = new ArrayList<>();
    public WareHouse selectedWareHouse;


    /**
     * A null or empty list keeps the current rows, while the selection is replaced regardless, so
     * passing null as selectedWareHouse clears the tick.
     */
    public void addDatas(List<WareHouse> datas,WareHouse selectedWareHouse){
        if (datas!=null&&!datas.isEmpty()){
            wareHouses.clear();
            wareHouses.addAll(datas);
        }
        this.selectedWareHouse=selectedWareHouse;

    }

    @Override
    public int getItemCount() {
        return wareHouses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final WareHouse model=wareHouses.get(position);
        if (model==null){
            return;
        }
        holder.tvName.setText(model.getName());
        // Matching uses TextUtils.equals on codes, so a separate object with the same code still
        // gets the tick, and two null codes also count as a match.
        if (selectedWareHouse!=null&&(TextUtils.equals(selectedWareHouse.getCode(),model.getCode()))){
            holder.ivOk.setVisibility(View.VISIBLE);
        }else {
            holder.ivOk.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with three warehouses, only position 2 has none.
        if (position==wareHouses.size()-1){
            holder.viewHorizonLine.setVisibility(View.GONE);
        }else {
            holder.viewHorizonLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the position it was bound
                // at, and ignores clicks while the holder has no position.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedWareHouse=wareHouses.get(adapterPosition);
                notifyDataSetChanged();
                // A null list entry is posted as an empty WareHouse, so subscribers never receive
                // null.
                if (selectedWareHouse == null) {
                    selectedWareHouse = new WareHouse();
                }
                EventBus.getDefault().post(selectedWareHouse);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_choose_tick_content,viewGroup,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_ok)
        public ImageView ivOk;
        @BindView(R.id.view_line)
        public View viewHorizonLine;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
