/*
 * Shows the goods rows of one group in a shopping cart. Each row has a tick icon, specification,
 * price, optional minimum-order text and a quantity stepper. Tick state lives apart from the goods
 * in selectStatusMap, keyed by goods id, and is filled by initSelectStatus; the constructor starts
 * with every goods unticked. Ticking flips the map entry and reports the goods, its new state and
 * the total ticked count. Changing the stepper writes the buy count into the goods and reports the
 * old and new counts, but only for ticked goods. Both reports go to the one
 * OnChildSelectedListener set with setOnSelectedListener.
 */
package com.raltetor.zuixia.adapter.good;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.widget.CountRectangleView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShoppingCardChildListAdapter extends BaseQuickAdapter<Goods, ShoppingCardChildListAdapter.ChildViewHolder> {
    /**
     * 商品的选中状态
     * key:商品的id
     * value:是否被选中
     */
    private Map<String, Boolean> selectStatusMap = new HashMap<>();

    /**
     * countChange fires for ticked goods only; selectedChange gets the number of true entries in
     * the whole map after the flip.
     */
    public interface OnChildSelectedListener {
        void countChange(Goods goods, int oldCount, int nowCount);
        void selectedChange(Goods goods, boolean selectStatus, int selectedCount);
    }

    private OnChildSelectedListener childSelectedListener;

    public ShoppingCardChildListAdapter(@Nullable List<Goods> data) {
        super(R.layout.view_shopping_card_child_item, data);
        initSelectStatus(false);
    }

    /**
     * Replaces all states with the entries of the given map, so ids missing from it can no longer
     * be ticked until set again.
     */
    public void initSelectStatus(Map<String, Boolean> statusMap) {
        selectStatusMap.clear();
        selectStatusMap.putAll(statusMap);
        notifyDataSetChanged();
    }

    /**
     * Gives every current goods the same state; goods sharing an id share one entry.
     */
    public void initSelectStatus(boolean defaultSelectStatus) {
        selectStatusMap.clear();
        for (int i = 0; i < mData.size(); i++) {
            Goods goods = mData.get(i);
            selectStatusMap.put(goods.getId(), defaultSelectStatus);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnChildSelectedListener childSelectedListener) {
        this.childSelectedListener = childSelectedListener;
    }

    @Override
    protected void convert(ChildViewHolder helper, Goods item) {
        helper.bindData(item);
    }

    /**
     * A null state is drawn as unselected.
     */
    private void setCheckIcon(ImageView imageView, Boolean selected) {
        if (selected != null && selected) {
            imageView.setImageResource(R.drawable.ic_multiselect_selected);
        }else {
            imageView.setImageResource(R.drawable.ic_multiselect_unselected);
        }
    }

    public class ChildViewHolder extends BaseViewHolder {
        private CountRectangleView countRectangleView;
        private TextView leastCountTv;

        public ChildViewHolder(View view) {
            super(view);
            countRectangleView = getView(R.id.crv_button);
            leastCountTv = getView(R.id.tv_least_count);
        }

        public void bindData(final Goods goods) {
            final ImageView checkIconView = getView(R.id.iv_selected_button);
            // Read on every bind, as the map, not the holder, owns the state.
            setCheckIcon(checkIconView, selectStatusMap.get(goods.getId()));
            checkIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean selectStatus = selectStatusMap.get(goods.getId());
                    // Goods with no entry in the map ignore the click.
                    if (selectStatus == null) {
                        return;
                    }
                    selectStatus = !selectStatus;
                    selectStatusMap.put(goods.getId(), selectStatus);
                    setCheckIcon(checkIconView, selectStatus);
                    if (childSelectedListener != null) {
                        // E.g. with three entries true, false, true, ticking the second reports
                        // selectedCount 3.
                        childSelectedListener.selectedChange(goods, selectStatus, countSelected());
                    }
                }
            });

            TextView specificationView = getView(R.id.tv_specification);
            specificationView.setText(String.format("规格：%s", goods.getSpecifications()));
            TextView priceView = getView(R.id.tv_price);
            priceView.setText(String.format("￥%s", goods.getPrice()));
            if (goods.getLeastCount() != null) {
                leastCountTv.setVisibility(View.VISIBLE);
                leastCountTv.setText(String.format(Locale.CHINA,"%d%s起订", goods.getLeastCount(), goods.getGoodsUnitNameDisplay()));
            }else {
                leastCountTv.setVisibility(View.GONE);
            }
            countRectangleView.setOnCountChangeListener(new CountRectangleView.OnCountChangeListener() {
                @Override
                public void onChange(int newCount) {
                    // Read before the goods is updated, so oldCount holds the count from before
                    // the change.
                    int oldCount = goods.getBuyCount();
                    goods.setBuyCount(newCount);
                    // The buy count is stored even for goods that are unticked or have no map
                    // entry; only the report is skipped.
                    Boolean selectStatus = selectStatusMap.get(goods.getId());
                    if (selectStatus == null) {
                        return;
                    }
                    if (childSelectedListener != null && selectStatus) {
                        childSelectedListener.countChange(goods, oldCount, newCount);
                    }
                }

                @Override
                public void achieveLowerLimit() {

                }

                @Override
                public void achieveUpperLimit() {

                }
            }, goods.getBuyCount());

            countRectangleView.setCount(goods.getBuyCount());
        }
    }

    /**
     * 统计被选中的商品的个数
     */
    private int countSelected() {
        int selectedCount = 0;
        for (Map.Entry<String, Boolean> entry : selectStatusMap.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }
}
