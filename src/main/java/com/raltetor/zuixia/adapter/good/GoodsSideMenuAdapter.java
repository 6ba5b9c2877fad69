/*
 * Keeps one selected entry in a side menu of goods categories and draws it highlighted. Selection
 * is held twice, as selectedIndex and selectedItem. It is changed by selectNextItem, selectPreItem
 * or a row click. Each of these calls notifyDataSetChanged, so every visible row re-runs bindData
 * and compares its menu with selectedItem by equals. The four colours are loaded lazily in
 * onCreateViewHolder, the first point where a Context is at hand, and are shared by every holder.
 * Only a click reaches the OnItemClickListener; next and previous moves change the highlight
 * silently.
 */
package com.raltetor.zuixia.adapter.good;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.good.GoodsMenu;

import java.util.List;

public class GoodsSideMenuAdapter extends BaseQuickAdapter<GoodsMenu, GoodsSideMenuAdapter.GoodsSideMenuViewHolder> {
    /**
     * Position of selectedItem in the data, or -1 when the item given at construction is not in
     * the list.
     */
    private int selectedIndex;
    private GoodsMenu selectedItem;
    /**
     * -1 marks a colour not yet read from resources.
     */
    private int selectedTextColor = -1;
    private int selectedBackgroundColor = -1;
    private int normalTextColor = -1;
    private int normalBackgroundColor = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public GoodsMenu getSelectedItem() {
        return selectedItem;
    }

    /**
     * Stops at the last entry; e.g. with 3 entries and selectedIndex 2 nothing changes.
     */
    public void selectNextItem() {
        if (selectedIndex < mData.size() - 1) {
            selectedIndex++;
            selectedItem = mData.get(selectedIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first entry; from -1 it also does nothing.
     */
    public void selectPreItem() {
        if (selectedIndex > 0) {
            selectedIndex--;
            selectedItem = mData.get(selectedIndex);
            notifyDataSetChanged();
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GoodsMenu goodsMenu);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Selects the first entry by default when the list has any; with an empty list selectedIndex
     * stays 0 and selectedItem null.
     */
    public GoodsSideMenuAdapter(@Nullable List<GoodsMenu> data) {
        this(data, null);
        if (!mData.isEmpty()) {
            selectedIndex = 0;
            selectedItem = mData.get(0);
        }
    }

    /**
     * The given item is matched with indexOf, i.e. by equals. When it is not found, selectedIndex
     * becomes -1 and selectedItem stays null, so no row is highlighted. With no given item, or an
     * empty or null list, selectedIndex stays 0.
     */
    public GoodsSideMenuAdapter(@Nullable List<GoodsMenu> data, GoodsMenu selectedItem) {
        super(R.layout.view_goods_side_menu_item, data);
        if (data != null && !data.isEmpty()) {
            if (selectedItem != null) {
                selectedIndex = data.indexOf(selectedItem);
                if (selectedIndex != -1) {
                    this.selectedItem = selectedItem;
                }
            }
        }
    }

    @Override
    protected void convert(GoodsSideMenuViewHolder helper, GoodsMenu item) {
        helper.bindData(item);
    }

    /**
     * Colours need a Context, so they are resolved here on the first holder rather than in the
     * constructor.
     */
    @Override
    public GoodsSideMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (selectedTextColor == -1) {
            selectedTextColor = ContextCompat.getColor(parent.getContext(), R.color.color_ff571a);
        }
        if (selectedBackgroundColor == -1) {
            selectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.color_ffffff);
        }
        if (normalTextColor == -1) {
            normalTextColor = ContextCompat.getColor(parent.getContext(), R.color.color_666666);
        }
        if (normalBackgroundColor == -1) {
            normalBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.color_fafafa);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class GoodsSideMenuViewHolder extends BaseViewHolder {
        public GoodsSideMenuViewHolder(View view) {
            super(view);
        }

        public void bindData(final GoodsMenu menu) {
            TextView menuNameView = getView(R.id.tv_goods_menu_name);
            View verticalView = getView(R.id.v_divider);
            View rootView = getView(R.id.ll_goods_menu_root);
            menuNameView.setText(menu.getName());
            // The highlight follows selectedItem by equals, not by position.
            if (menu.equals(selectedItem)) {
                menuNameView.setBackgroundColor(selectedBackgroundColor);
                menuNameView.setTextColor(selectedTextColor);
                verticalView.setVisibility(View.VISIBLE);
            }else {
                menuNameView.setBackgroundColor(normalBackgroundColor);
                menuNameView.setTextColor(normalTextColor);
                verticalView.setVisibility(View.GONE);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at click time, since it may differ from
                    // the one the row was bound at.
                    selectedIndex = getAdapterPosition();
                    selectedItem = menu;
                    // A full refresh also redraws the previously highlighted row as normal.
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(menu);
                    }
                }
            });
        }
    }
}
