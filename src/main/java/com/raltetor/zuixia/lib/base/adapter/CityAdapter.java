/*
 * RecyclerView adapter that lists the cities of one province and keeps at most one row
 * highlighted. A tap posts a CityEvent on the default EventBus. Each row stores its city name and
 * code as view tags, and the shared click listener reads them back. When a preset cityCode matches
 * a row, that row clicks itself during binding. The sticky header reuses ProvinceAdapter's section
 * holder to show provinceName.
 */
package com.raltetor.zuixia.lib.base.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.lib.base.R;
import com.raltetor.zuixia.lib.base.event.CityEvent;
import com.raltetor.zuixia.lib.base.event.StoreEvent;
import com.raltetor.zuixia.lib.base.model.City;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder>
        implements StickyRecyclerHeadersAdapter<ProvinceAdapter.SectionViewHolder> {

    public final List<City> cities = new ArrayList<>();
    public final int normalColor;
    public final int selectedColor;
    public String provinceName;
    /**
     * One event object is mutated and reposted on each tap, so subscribers receive the same
     * instance every time.
     */
    public final CityEvent cityEvent = new CityEvent();
    public String cityCode;
    public int enterType;
    public View selectedView;

    public CityAdapter(Context context) {
        new StoreEvent();
        normalColor = ContextCompat.getColor(context, R.color.base_fc_c11);
        selectedColor = ContextCompat.getColor(context, R.color.base_fc_c1);
    }

    public CityAdapter(Context context, String cityCode) {
        this(context);
        this.cityCode = cityCode;
    }

    /**
     * Tapping the view that is already selected does nothing. Otherwise the previous selection
     * returns to normalColor before the new view turns selectedColor, so only one row is
     * highlighted.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The code tag is read before the early return; the tags are only set in
            // onBindViewHolder, so the listener relies on the row having been bound.
            String code = v.getTag(R.id.tag_city_code).toString();
            if(selectedView != null){
                if(selectedView.equals(v))return;
                else selectedView.setBackgroundColor(normalColor);
            }
            v.setBackgroundColor(selectedColor);
            selectedView = v;
            cityEvent.setName(v.getTag(R.id.tag_city_name).toString());
            cityEvent.setCode(code);
            EventBus.getDefault().post(cityEvent);
        }
    };

    public void clearSelection() {
        if(selectedView != null) {
            selectedView.setBackgroundColor(normalColor);
            selectedView = null;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Only when enterType is 2 does position 1 get header id 0; every other position returns
        // -1, which the sticky-header decoration treats as having no header.
        if (enterType == 2&&position==1) {
            return 0;
        } else {
            return -1;
        }

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setEnterType(int type) {
        this.enterType = type;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen, then redraws every row.
     */
    public void setItems(List<City> items) {
        cities.clear();
        cities.addAll(items);
        notifyDataSetChanged();
    }

    public void setmProvinceName(String name) {
        this.provinceName = name;
    }

    public void setmProvinceCode(String code) {
    }

    @Override
    public void onBindHeaderViewHolder(ProvinceAdapter.SectionViewHolder holder, int position) {
        holder.sectionText.setText(provinceName);
    }

    @Override
    public ProvinceAdapter.SectionViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baselib_item_common_header, parent, false);
        return new ProvinceAdapter.SectionViewHolder(view);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baselib_item_common_with_margin, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final City city = cities.get(position);
        holder.contentText.setText(city.getName());
        // Every bound row is reset to the unselected colour, and the view is recycled, so
        // selectedView is dropped when its view now shows another city.
        if(holder.itemView.equals(selectedView)&&!TextUtils.equals(
                String.valueOf(holder.itemView.getTag(R.id.tag_city_code)),String.valueOf(city.getCode()))){
            selectedView = null;
        }
        holder.itemView.setBackgroundColor(normalColor);
        // The tags are written only after the check above, because that check needs the code of
        // the city this view showed before.
        holder.itemView.setTag(R.id.tag_city_name,city.getName());
        holder.itemView.setTag(R.id.tag_city_code,city.getCode());
        holder.itemView.setOnClickListener(itemClickListener);
        // When cityCode matches, performClick runs the listener inside the bind, which highlights
        // the row and posts a CityEvent. If the same view is rebound while it is still
        // selectedView, the listener returns early and nothing is posted again.
        if((!TextUtils.isEmpty(this.cityCode))&&TextUtils.equals(this.cityCode,city.getCode())){
            holder.itemView.performClick();
        }
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public CityViewHolder(View v) {
            super(v);
            contentText = (TextView) v.findViewById(R.id.baselib_content);
        }
    }
}
