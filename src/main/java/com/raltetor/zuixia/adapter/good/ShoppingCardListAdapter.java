/*
 * Keeps the checkbox state and running totals for a shopping cart list in which each row is a
 * group of goods, and reports the totals through OnTotalInfoChangeListener. selectedMap maps a
 * group id to a map of goods id to selected flag. initSelectedStatus fills it, the row cards
 * change it through the OnSelectedListener callbacks, and rows, totals, deletion and the selection
 * export all read it. refreshTotals and selectedChange recompute selectAll, totalPrice, kindCount
 * and totalCount from scratch, while countChange adjusts them step by step. Every recompute calls
 * the listener, including the one made from the constructor, so the listener must be non-null.
 */
package com.raltetor.zuixia.adapter.good;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.model.good.ShopCartGoods;
import com.raltetor.zuixia.widget.ShoppingCartCard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCardListAdapter extends BaseQuickAdapter<ShopCartGoods,ShoppingCardListAdapter.ParentViewHolder> implements ShoppingCartCard.OnSelectedListener {

    /**
     * The outer key is a group id and the inner key a goods id. isAllSelected and getSelectedArray
     * treat a missing inner entry as unselected, but computeSelectionSummary and deleteSelected
     * unbox the entry directly, so they expect one entry per goods.
     */
    public Map<String, Map<String, Boolean>> selectedMap = new HashMap<>();

    public boolean selectAll = false;

    /**
     * Built from "0.00", so it starts at scale 2. It is recomputed by refreshTotals and
     * selectedChange and adjusted in place by countChange.
     */
    public BigDecimal totalPrice = new BigDecimal("0.00");
    /**
     * kindCount is the number of selected goods entries; totalCount is the sum of their buy
     * counts.
     */
    public int kindCount = 0;
    public int totalCount = 0;

    public OnTotalInfoChangeListener totalInfoChangeListener;

    /**
     * Keys of the map returned by computeSelectionSummary.
     */
    public interface StatisticsInfoKey {
        String TOTAL_PRICE = "total_price";
        String KIND_COUNT = "kind_count";
        String TOTAL_COUNT = "total_count";
    }


    public ShoppingCardListAdapter(@Nullable List<ShopCartGoods> data, OnTotalInfoChangeListener totalInfoChangeListener) {
        super(R.layout.view_shopping_card_list_item, data);
        // The listener must be set before initSelectedStatus runs, because that call ends in
        // refreshTotals, which calls the listener.
        this.totalInfoChangeListener = totalInfoChangeListener;
        initSelectedStatus(false);
    }

    @Override
    public void convert(ParentViewHolder holder, ShopCartGoods item) {
        // The adapter is re-attached on every bind so that recycled holders report back to it.
        holder.bindListener(this);
        holder.bindData(item);
    }

    /**
     * 判断是否全选选中
     */
    public final boolean isAllSelected() {
        // Counts the selected goods across all groups and compares that with the total goods
        // count. With groups of 3 and 2 goods and all 5 selected, the result is true. An empty
        // list gives 0 == 0, which is also true.
        int selectedCount = 0;
        int totalGoodsCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            ShopCartGoods parentGoods = mData.get(i);
            List<Goods> goodsList = parentGoods.getGoodsList();

            totalGoodsCount += goodsList.size();
            // A group without an id cannot be looked up in selectedMap, so the whole cart is
            // reported as not all selected.
            if (TextUtils.isEmpty(parentGoods.getGroupId())) {
                return false;
            }
            Map<String, Boolean> goodsMap = selectedMap.get(parentGoods.getGroupId());
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                Goods goods = goodsList.get(goodsIndex);
                Boolean status = goodsMap.get(goods.getId());
                if (status != null && status) {
                    selectedCount++;
                }
            }
        }

        if (selectedCount == totalGoodsCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 商品个数改变
     */
    @Override
    public void countChange(Goods goods, int oldCount, int newCount) {
        // Example: at price 2.50, a count change from 1 to 3 gives changeCount 2, adds 5.00 to
        // totalPrice and adds 2 to totalCount; a change from 3 to 1 subtracts the same amounts.
        // kindCount is never touched here, and equal counts still notify the listener.
        int changeCount = Math.abs(newCount - oldCount);
        BigDecimal changePrice = goods.getPrice().multiply(new BigDecimal(changeCount));
        if (newCount > oldCount) {
            totalPrice = totalPrice.add(changePrice);
            totalCount += changeCount;
        } else if (newCount < oldCount) {
            totalPrice = totalPrice.subtract(changePrice);
            totalCount -= changeCount;
        }
        totalInfoChangeListener.onChange(selectAll, totalPrice, kindCount, totalCount);
    }

    /**
     * 计算统计信息
     */
    public final Map<String, Object> computeSelectionSummary() {
        // These locals shadow the fields, so the fields change only when a caller copies the
        // result into them.
        Map<String, Object> statisticalMap = new HashMap<>();
        BigDecimal totalPrice = new BigDecimal("0.00");
        int kindCount = 0;
        int totalCount = 0;

        for (int i = 0; i < mData.size(); i++) {
            ShopCartGoods parentGoods = mData.get(i);
            List<Goods> goodsList = parentGoods.getGoodsList();
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                Goods goods = goodsList.get(goodsIndex);
                // The lookup uses each goods' own group id, and goods missing either id are
                // skipped. Example: selected goods at 1.20 ×2 and 3.00 ×1 give kindCount 2,
                // totalCount 3 and totalPrice 5.40.
                if (!TextUtils.isEmpty(goods.getGroupId()) && !TextUtils.isEmpty(goods.getId())) {
                    boolean status = selectedMap.get(goods.getGroupId()).get(goods.getId());
                    if (status) {
                        kindCount += 1;
                        totalCount += goods.getBuyCount();
                        totalPrice = totalPrice.add(goods.getPrice().multiply(new BigDecimal(goods.getBuyCount())));
                    }
                }
            }
        }
        statisticalMap.put(StatisticsInfoKey.KIND_COUNT, kindCount);
        statisticalMap.put(StatisticsInfoKey.TOTAL_COUNT, totalCount);
        statisticalMap.put(StatisticsInfoKey.TOTAL_PRICE, totalPrice);
        return statisticalMap;
    }

    /**
     * 删除已选中的商品
     */
    public void deleteSelected() {
        // Each group keeps only its unselected goods, and groups left with none are dropped. The
        // ids of selected goods are removed from the inner maps so that the state matches the new
        // data.
        List<ShopCartGoods> newData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            ShopCartGoods parentGoods = mData.get(i);
            List<Goods> childList = parentGoods.getGoodsList();
            Map<String, Boolean> selectedMap = this.selectedMap.get(parentGoods.getGroupId());
            List<Goods> keptGoods = new ArrayList<>();
            for (int childIndex = 0; childIndex < childList.size(); childIndex++) {
                Goods goods = childList.get(childIndex);
                if (!selectedMap.get(goods.getId())) {
                    keptGoods.add(goods);
                } else {
                    selectedMap.remove(goods.getId());
                }
            }
            if (!keptGoods.isEmpty()) {
                // A new group object is built, so the original group's goods list is left
                // unchanged.
                newData.add(new ShopCartGoods(parentGoods.getGroupId(), parentGoods.getName(), parentGoods.getImgUrl(), keptGoods));
            }
        }
        replaceData(newData);
        // Every remaining goods is unselected, so the totals come out as zero. A cart emptied this
        // way reports selectAll as true, because 0 equals 0.
        refreshTotals();
    }

    /**
     * 初始化/刷新选中状态 包括统计信息
     */
    public final void refreshTotals() {
        selectAll = isAllSelected();
        Map<String, Object> statisticalMap = computeSelectionSummary();
        totalPrice = (BigDecimal) statisticalMap.get(StatisticsInfoKey.TOTAL_PRICE);
        kindCount = (int) statisticalMap.get(StatisticsInfoKey.KIND_COUNT);
        totalCount = (int) statisticalMap.get(StatisticsInfoKey.TOTAL_COUNT);
        totalInfoChangeListener.onChange(selectAll, totalPrice, kindCount, totalCount);
    }

    /**
     * 换取深拷贝后的选中状态
     */
    public Map<String, Map<String, Boolean>> getDeepCopySelectedMap() {
        // Each inner map is copied, so a caller can edit the result without changing this
        // adapter's state.
        Map<String, Map<String, Boolean>> map = new HashMap<>();
        for (Map.Entry<String, Map<String, Boolean>> entry : selectedMap.entrySet()) {
            Map<String, Boolean> value = entry.getValue();
            Map<String, Boolean> newValue = new HashMap<>((int) (value.size() * 0.75f) + 1);
            for (Map.Entry<String, Boolean> goodsEntry : value.entrySet()) {
                newValue.put(goodsEntry.getKey(), goodsEntry.getValue());
            }
            map.put(entry.getKey(), newValue);
        }
        return map;
    }

    /**
     * 获取选中数据数组
     */
    public ArrayList<ShopCartGoods> getSelectedArray() {
        // Works the opposite way to deleteSelected: it builds new groups that hold only the
        // selected goods and skips groups with none. Neither mData nor selectedMap is modified.
        ArrayList<ShopCartGoods> finallySelectedList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            ShopCartGoods parentGoods = mData.get(i);
            List<Goods> goodsList = parentGoods.getGoodsList();
            Map<String, Boolean> subSelectedMap = selectedMap.get(parentGoods.getGroupId());
            List<Goods> selectedGoods = new ArrayList<>();
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                Goods goods = goodsList.get(goodsIndex);
                Boolean selected = subSelectedMap.get(goods.getId());
                if (selected != null && selected) {
                    selectedGoods.add(goods);
                }
            }
            if (!selectedGoods.isEmpty()) {
                finallySelectedList.add(new ShopCartGoods(parentGoods.getGroupId(), parentGoods.getName(), parentGoods.getImgUrl(), selectedGoods));
            }
        }
        return finallySelectedList;
    }


    /**
     * 初始化/全部不选中或全部选中
     */
    public void initSelectedStatus(boolean flag) {
        // Each group listed in mData gets a fresh inner map with every goods set to flag; groups
        // in selectedMap that are absent from mData keep their old entries. The totals are then
        // recomputed, and the redraw makes the cards show the new state.
        for (int i = 0; i < mData.size(); i++) {
            ShopCartGoods parentGoods = mData.get(i);
            Map<String, Boolean> subSelectedMap = new HashMap<>();
            List<Goods> goodsList = parentGoods.getGoodsList();
            for (int goodsIndex = 0; goodsIndex < goodsList.size(); goodsIndex++) {
                Goods goods = goodsList.get(goodsIndex);
                subSelectedMap.put(goods.getId(), flag);
            }
            selectedMap.put(parentGoods.getGroupId(), subSelectedMap);
        }
        refreshTotals();
        notifyDataSetChanged();
    }




    /**
     * 初始化/刷新选中状态
     */
    public void initSelectedStatus(Map<String, Map<String, Boolean>> selectedMap, boolean isInit) {

        // The given map itself is stored, not a copy, so later edits by selectedChange and
        // deleteSelected also show up in the caller's map. getDeepCopySelectedMap gives a detached
        // copy for such a round trip.
        this.selectedMap = selectedMap;
        refreshTotals();
        notifyDataSetChanged();
    }



    /**
     * 子项选中状态改变
     */
    @Override
    public void selectedChange(List<Goods> goodsList, boolean isChecked) {
        if (!goodsList.isEmpty()) {
            // All goods in one callback are taken to belong to the first goods' group.
            String parentGoodsId = goodsList.get(0).getGroupId();
            Map<String, Boolean> childMap = selectedMap.get(parentGoodsId);
            for (int i = 0; i < goodsList.size(); i++) {
                Goods goods = goodsList.get(i);
                childMap.put(goods.getId(), isChecked);
            }

            // Same recompute as refreshTotals. An empty list changes nothing and does not notify
            // the listener.
            selectAll = isAllSelected();
            Map<String, Object> statisticalMap = computeSelectionSummary();
            totalPrice = (BigDecimal) statisticalMap.get(StatisticsInfoKey.TOTAL_PRICE);
            kindCount = (int) statisticalMap.get(StatisticsInfoKey.KIND_COUNT);
            totalCount = (int) statisticalMap.get(StatisticsInfoKey.TOTAL_COUNT);

            totalInfoChangeListener.onChange(selectAll, totalPrice, kindCount, totalCount);
        }
    }


    public boolean isSelectAll() {
        return selectAll;
    }

    public interface OnTotalInfoChangeListener {
        void onChange(boolean isSelectAll, BigDecimal totalPrice, int kindCount, int totalCount);
    }

    /**
     * Declared as an inner, non-static class so that bindData can read the adapter's selectedMap
     * and mData.
     */
    public class ParentViewHolder extends BaseViewHolder {
        public ShoppingCartCard.OnSelectedListener selectedListener;


        public ParentViewHolder(View view) {
            super(view);
        }

        public void bindListener(ShoppingCartCard.OnSelectedListener selectedListener) {
            this.selectedListener = selectedListener;
        }

        public void bindData(ShopCartGoods shopCartGoods) {
            ShoppingCartCard shoppingCartCard=getView(R.id.sc_card);
            shoppingCartCard.setData(shopCartGoods);
            // The card receives the group's inner map itself, not a copy.
            shoppingCartCard.initSelectStatus(selectedMap.get(shopCartGoods.getGroupId()));
            shoppingCartCard.setOnSelectedListener(selectedListener);
            View divider=getView(R.id.v_divider);
            // Hides the divider under the last row only.
            int visible=getAdapterPosition()==mData.size()-1?View.GONE:View.VISIBLE;
            divider.setVisibility(visible);
        }
    }

}
