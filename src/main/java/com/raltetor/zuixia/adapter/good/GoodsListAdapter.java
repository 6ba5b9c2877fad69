/*
 * Shows a list of goods rows. Each row has a picture, an optional label, the name, order-minimum
 * and stock text, the price, and either an off-shelf notice or a quantity stepper. The base quick
 * adapter creates a GoodsListViewHolder per row from the item layout and calls convert, which
 * hands the Goods to bindData. Changing the stepper writes the new count back into the Goods
 * object itself, then passes that object to the OnSelectedListener given at construction. So the
 * list data also records the chosen quantities.
 */
package com.raltetor.zuixia.adapter.good;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.common.enums.GoodStatusEnum;
import com.raltetor.zuixia.lib.medialib.util.PictureUtils;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.widget.CountRectangleView;

import java.util.List;
import java.util.Locale;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, GoodsListAdapter.GoodsListViewHolder> {
    /**
     * Receives each Goods whose buy count changed; when null, counts are still stored on the goods
     * but nobody is told.
     */
    private OnSelectedListener selectedListener;

    public GoodsListAdapter(@Nullable List<Goods> data, OnSelectedListener selectedListener) {
        super(R.layout.fragment_goods_list_item, data);
        this.selectedListener = selectedListener;
    }

    public class GoodsListViewHolder extends BaseViewHolder{
        private SimpleDraweeView imageView;
        private TextView labelView, nameView, countTv, priceTv, shelfStatusTv;
        private CountRectangleView countRectangleView;

        /**
         * Views are looked up once here and kept in fields, so bindData, which runs on every
         * rebind of a recycled holder, does no lookups.
         */
        public GoodsListViewHolder(View view) {
            super(view);
            initViews();
        }

        private void initViews() {
            imageView = (SimpleDraweeView)getView(R.id.sdv_img);
            labelView = (TextView)getView(R.id.tv_good_label);
            nameView = (TextView)getView(R.id.tv_name);
            countTv = (TextView)getView(R.id.tv_least_and_stock_count);
            priceTv = (TextView)getView(R.id.tv_price);
            countRectangleView = (CountRectangleView)getView(R.id.crv_button);
            shelfStatusTv = (TextView)getView(R.id.tv_shelf_status);
        }

        /**
         * Every branch sets both the shown and the hidden state of a view, because holders are
         * reused and would otherwise keep what an earlier goods showed.
         */
        public void bindData(final Goods goods) {
            if (!TextUtils.isEmpty(goods.getImgUrl())) {
                imageView.setImageURI(goods.getImgUrl());
            }else {
                imageView.setImageURI(PictureUtils.getPlaceHolderImageUri());
            }

            if (!TextUtils.isEmpty(goods.getLabelName())) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(goods.getLabelName());
            }else {
                labelView.setVisibility(View.GONE);
            }

            nameView.setText(goods.getName());
            // Four cases by which of least count and stock count are present; e.g. least 5, stock
            // 20 and unit display U give "5U起订 | 可售：20U", least alone gives "5U起订", and neither
            // gives an empty line.
            if (goods.getLeastCount() != null && goods.getStockCount() != null) {
                //起订与可售都存在
                countTv.setText(String.format(Locale.CHINA, "%d%s起订 | 可售：%d%s",
                        goods.getLeastCount(),
                        goods.getGoodsUnitNameDisplay(),
                        goods.getStockCount(),
                        goods.getGoodsUnitNameDisplay()));
            }else if (goods.getLeastCount() != null && goods.getStockCount() == null){
                //只有起订数量
                countTv.setText(String.format(Locale.CHINA, "%d%s起订",
                        goods.getLeastCount(),
                        goods.getGoodsUnitNameDisplay()));
            }else if (goods.getLeastCount() == null && goods.getStockCount() != null) {
                //只有可售
                countTv.setText(String.format(Locale.CHINA, "可售：%d%s",
                        goods.getStockCount(),
                        goods.getGoodsUnitNameDisplay()));
            }else {
                //都为空
                countTv.setText("");
            }

            // The price is formatted with %s, so it appears exactly as the price value turns into
            // text.
            priceTv.setText(String.format(Locale.CHINA,"¥ %s", goods.getPrice()));
            // Only the exact name of GoodStatusEnum.OFF hides the stepper; any other status,
            // including null, shows it.
            if (TextUtils.equals(GoodStatusEnum.OFF.name(), goods.getGoodStatus())) {
                //商品下架
                shelfStatusTv.setVisibility(View.VISIBLE);
                countRectangleView.setVisibility(View.GONE);
            }else {
                shelfStatusTv.setVisibility(View.GONE);
                countRectangleView.setVisibility(View.VISIBLE);
                // A new listener capturing this goods is set on each bind, so a recycled stepper
                // reports to the goods it now shows; the current buy count is passed with it and
                // then also set as the displayed count.
                countRectangleView.setOnCountChangeListener(new CountRectangleView.OnCountChangeListener() {
                    @Override
                    public void onChange(int newCount) {
                        // The count is stored on the goods before the listener runs, so the
                        // listener reads the new count from the goods.
                        goods.setBuyCount(newCount);
                        if (selectedListener != null) {
                            selectedListener.onChange(goods);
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
    }

    /**
     * Called by the base adapter for each row as it is bound.
     */
    @Override
    protected void convert(GoodsListViewHolder helper, Goods item) {
        helper.bindData(item);
    }


    /**
     * Callback for a changed buy count on a goods row.
     */
    public interface OnSelectedListener {
        void onChange(Goods goods);
    }
}
