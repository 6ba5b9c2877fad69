/*
 * Lists place search results with a name and a distance/address text, and marks the selected one
 * with an icon. The selection lives in the adapter's selectedCode, which each holder compares
 * against its item's code while binding. A click on a row's root view stores that item's code,
 * posts the item on the default EventBus and redraws every row, so only rows with the matching
 * code show the icon.
 */
package com.raltetor.zuixia.adapter.common;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.common.MapPositionItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapLocationAdapter extends BaseQuickAdapter<MapPositionItem,MapLocationAdapter.MapLocationHolder> {
    /**
     * Starts at -1, so no row is marked before the first click unless some item's code is -1.
     */
    public int selectedCode=-1;
    public MapLocationAdapter(@Nullable List<MapPositionItem> data) {
        super(R.layout.item_map_location_search_result, data);
    }

    @Override
    public void convert(MapLocationHolder helper, MapPositionItem item) {
        helper.bindData(item);
    }

    /**
     * Non-static so its bind and click code can read and write the adapter's selectedCode and call
     * notifyDataSetChanged.
     */
    public class MapLocationHolder extends BaseViewHolder{
         public ImageView selectedIcon;
        public MapLocationHolder(View view) {
            super(view);
            selectedIcon=(ImageView)getView(R.id.position_selected_iv);
        }
        
        public void bindData(final MapPositionItem item){
            TextView positionNameTv=(TextView)getView(R.id.position_name_tv);
            positionNameTv.setText(item.getName());
            TextView positionDistanceAndAddressTv=(TextView)getView(R.id.position_distance_address_tv);
            positionDistanceAndAddressTv.setText(item.getInstanceAndAddress());
            if (selectedCode==item.getCode()){
                selectedIcon.setVisibility(View.VISIBLE);
            }else {
                selectedIcon.setVisibility(View.GONE);
            }
            View view=getView(R.id.position_root_view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCode=item.getCode();
                    EventBus.getDefault().post(item);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
