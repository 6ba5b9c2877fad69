/*
 * Lists routes in a RecyclerView for single selection and remembers the chosen one in
 * selectedRoute. Rows are marked as selected by comparing ids, so a route object taken from
 * another list still marks the row with the same id. A tap changes the selection, redraws all rows
 * and posts a ChooseRouteEvent on the default EventBus carrying the route's id, name and customer
 * count.
 */
package com.raltetor.zuixia.adapter.outworker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.event.ChooseRouteEvent;
import com.raltetor.zuixia.model.outworker.ChooseRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ChooseRouteAdapter extends RecyclerView.Adapter<ChooseRouteAdapter.ViewHolder> {
    public List<ChooseRoute> routes;
    public ChooseRoute selectedRoute;

    public ChooseRouteAdapter() {
        routes = new ArrayList<>();
    }

    /**
     * Replaces the whole list only when data is non-empty; null or an empty list keeps the
     * previous routes. It does not notify the adapter, so new rows appear only at the next notify,
     * such as the one in setSelectedRoute.
     */
    public void addDatas(List<ChooseRoute> data) {
        if (data != null && !data.isEmpty()) {
            routes.clear();
            routes.addAll(data);
        }
    }

    public void setSelectedRoute(ChooseRoute selectedRoute) {
        this.selectedRoute = selectedRoute;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ChooseRoute route = routes.get(position);
        if (route == null) {
            return;
        }
        // Row 0 shows a fixed label where the other rows show their customer count.
        if (position == 0) {
            holder.routeNameTv.setText(route.getName());
            holder.customerCountTv.setText("全部客户");
        } else {
            holder.routeNameTv.setText(route.getName());
            holder.customerCountTv.setText(route.getCustomerCountDisplay());
        }
        // Objects.equals treats two null ids as equal, so a selected route with a null id also
        // marks any listed route with a null id.
        if (selectedRoute != null && Objects.equals(selectedRoute.getId(), route.getId())) {
            holder.ivOk.setVisibility(View.VISIBLE);
        } else {
            holder.ivOk.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with a single route, row 0 is both first and last
        // and has none.
        if (position == routes.size() - 1) {
            holder.viewHorizonLine.setVisibility(View.GONE);
        } else {
            holder.viewHorizonLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the position at tap time, not capturing it at bind time, selects the
                // right route after rows move; NO_POSITION means the row is leaving the list, so
                // the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedRoute = routes.get(adapterPosition);
                ChooseRouteAdapter.this.notifyDataSetChanged();

                ChooseRouteEvent event = new ChooseRouteEvent();
                event.setId(selectedRoute.getId());
                event.setName(selectedRoute.getName());
                event.setCustomerCount(selectedRoute.getCustomerCount());
                EventBus.getDefault().post(event);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_route_list, null);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.route_name_tv)
        public TextView routeNameTv;
        @BindView(R.id.customer_count_tv)
        public TextView customerCountTv;
        @BindView(R.id.iv_ok)
        public ImageView ivOk;
        @BindView(R.id.view_horizon_line)
        public View viewHorizonLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
