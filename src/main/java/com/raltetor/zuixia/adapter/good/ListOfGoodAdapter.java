/*
 * Lists the goods lines of a record: picture, name, number, ordered and delivered quantities, unit
 * price and total price. Data arrives only through setData, which copies the items into the
 * adapter's own list and refreshes. Views come from item_list_of_good and are bound to ViewHolder
 * fields through ButterKnife. The mode string given at construction decides on every bind whether
 * the operation area is shown: "lookIntentData" and "lookServerData" hide it, and "edit" shows it.
 */
package com.raltetor.zuixia.adapter.good;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.medialib.util.PictureUtils;
import com.raltetor.zuixia.model.good.ListOfGoodBean;

import java.util.ArrayList;
import java.util.List;

public class ListOfGoodAdapter extends RecyclerView.Adapter<ListOfGoodAdapter.ViewHolder> {

    /**
     * The adapter's own copy of the items; setData only clears and refills it, never replaces it.
     */
    List<ListOfGoodBean.GoodsItem> goodsItems = new ArrayList<>();
    Context context;
    String mode;//区分{查看意向单数据，查看服务端数据，编辑操作}三种情况

    public ListOfGoodAdapter(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is made.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.good_img_sdv)
        SimpleDraweeView goodImgSdv;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.good_no_tv)
        TextView goodNumTv;
        @BindView(R.id.book_and_deliver_num_tv)
        TextView bookAndDeliverNumTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.good_info_layout)
        RelativeLayout goodInfoLayout;
        @BindView(R.id.good_operate_layout)
        RelativeLayout goodOperateLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    //根据模式的不同，更新操作view的显示情况
    private void updateOperateLayout(ViewHolder viewHolder) {
        // Any other mode, including null, leaves the operation area as the recycled view had it.
        if (TextUtils.equals(this.mode,"lookIntentData")||TextUtils.equals(this.mode,"lookServerData")) {
            viewHolder.goodOperateLayout.setVisibility(View.GONE);
        }else if (TextUtils.equals(this.mode,"edit")) {
            viewHolder.goodOperateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return goodsItems.size();
    }

    /**
     * The given list is copied, so later changes to it do not reach the adapter until setData runs
     * again.
     */
    public void setData(List<ListOfGoodBean.GoodsItem> goodsItems) {
        this.goodsItems.clear();
        this.goodsItems.addAll(goodsItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListOfGoodBean.GoodsItem goodsItem = goodsItems.get(position);
        // A null item returns before any view is set, so the holder keeps its earlier content.
        if(goodsItem==null) {
            return;
        }
        //商品图片
        if (goodsItem.getGoodsPicture() != null &&goodsItem.getGoodsPicture().getImageUrl() != null){
            holder.goodImgSdv.setImageURI(goodsItem.getGoodsPicture().getImageUrl());
        }else {
            holder.goodImgSdv.setImageURI(PictureUtils.getPlaceHolderImageUri());
        }
        //商品名
        holder.goodNameTv.setText(goodsItem.getGoodsName());
        //货号
        holder.goodNumTv.setText(goodsItem.getGoodsSn());
        //下单数量与实发数量
        String goodsNumberUnitDisplay = goodsItem.getGoodsNumberUnitDisplay();//下单数量
        String deliveryNumberUnitDisplay = goodsItem.getDeliveryNumberUnitDisplay();//实发数量
        // Joins ordered and delivered quantities as "A | B" when both are non-empty, and otherwise
        // shows whichever one is present; when both are empty the text is not set and keeps any
        // earlier value.
        if (!TextUtils.isEmpty(goodsNumberUnitDisplay)&&!TextUtils.isEmpty(deliveryNumberUnitDisplay)){
            holder.bookAndDeliverNumTv.setText(String.format("%s | %s",goodsNumberUnitDisplay,deliveryNumberUnitDisplay));
        }else if (!TextUtils.isEmpty(goodsNumberUnitDisplay)&&TextUtils.isEmpty(deliveryNumberUnitDisplay)){
            holder.bookAndDeliverNumTv.setText(String.format("%s",goodsNumberUnitDisplay));
        }else if (TextUtils.isEmpty(goodsNumberUnitDisplay)&&!TextUtils.isEmpty(deliveryNumberUnitDisplay)){
            holder.bookAndDeliverNumTv.setText(String.format("%s",deliveryNumberUnitDisplay));
        }
        //物品单价
        holder.unitPriceTv.setText(goodsItem.getGoodsPriceUnitDisplay());
        //商品总价
        holder.totalPriceTv.setText(goodsItem.getSmallPriceDisplay());
        updateOperateLayout(holder);//根据模式的不同，更新操作view的显示情况
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder wraps the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_of_good,null);
        return new ViewHolder(view);
    }
}
