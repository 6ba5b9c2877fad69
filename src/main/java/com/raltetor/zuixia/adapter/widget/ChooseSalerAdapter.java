/*
 * Lists salers under sticky headers keyed by each saler's family-name initial, ticks the one whose
 * id matches selectedId and posts a ChooseSalerEvent when a row is tapped. setData and
 * setSelectedId replace the list or selection and redraw all rows; onBindViewHolder reads both to
 * set the tick and to hide dividers where a letter group ends. A tap does not change selectedId
 * itself.
 */
package com.raltetor.zuixia.adapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.event.ChooseSalerEvent;
import com.raltetor.zuixia.model.common.SalersBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseSalerAdapter extends RecyclerView.Adapter<ChooseSalerAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public ArrayList<SalersBean.Saler> salers = new ArrayList<>();
    public Context context;

    public Integer selectedId = null;

    public ChooseSalerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The initial char widens to its numeric code, e.g. 'W' gives 87; a new header appears where
     * this id differs from the row above, so source should be ordered by initial to get one header
     * per letter.
     */
    @Override
    public long getHeaderId(int position) {
        return salers.get(position).getFamilyNamePY();
    }

    @Override
    public int getItemCount() {
        return salers.size();
    }

    /**
     * The header layout's root must be a TextView, as itemView is cast to one.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.format("%s", Character.toString(salers.get(position).getFamilyNamePY())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_saler_item_header, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * Clearing first makes each call replace rather than append; a null source throws from addAll.
     */
    public void setData(List<SalersBean.Saler> source) {
        salers.clear();
        salers.addAll(source);
        notifyDataSetChanged();
    }

    public void setSelectedId(Integer id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SalersBean.Saler saler = salers.get(position);
        holder.tvName.setText(saler.getNickName());

        if (selectedId == saler.getId()) {
            holder.ivOk.setVisibility(View.VISIBLE);
        } else {
            holder.ivOk.setVisibility(View.GONE);
        }

        holder.viewLine.setVisibility(View.VISIBLE);
        // With initials L, L, W, row 0 keeps its divider, row 1 hides it because the next initial
        // differs, and row 2 hides it as the last row.
        if (position == salers.size()-1) { //最后一项
            // The divider is made visible above first, so a divider hidden once does not stay
            // hidden after the holder is reused for another row.
            holder.hideDivider();
        } else if (position >= 0 && position < salers.size() -1 ) { //和下一个比较
            SalersBean.Saler nextSaler = salers.get(position + 1);
            char nextFirstLetter = nextSaler.getFamilyNamePY();
            if (saler.getFamilyNamePY() != nextFirstLetter) {
                holder.hideDivider();
            }
        }

        // The listener captures the saler bound here, and each bind sets a new one, so a reused
        // row reports its current saler's id and nickname.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSalerEvent event = new ChooseSalerEvent();
                event.setId(saler.getId());
                event.setName(saler.getNickName());
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_choose_tick_content, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_ok)
        public ImageView ivOk;
        @BindView(R.id.view_line)
        public View viewLine;

        public View rootView;

        /**
         * rootView is set before binding and serves as the click target for the whole row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void hideDivider() {
            viewLine.setVisibility(View.GONE);
        }
    }
}
