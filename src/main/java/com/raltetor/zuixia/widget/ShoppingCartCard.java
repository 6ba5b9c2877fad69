/*
 * Shows one cart group as a card with a select-all icon, an image, a name and a nested
 * RecyclerView of the group's goods. setData stores the ShopCartGoods, swaps in a child adapter
 * over its goods list, and relays that adapter's count and selection events to the
 * OnSelectedListener. The allSelected flag links the header to the children: clicking the icon
 * pushes one state to every child, and each child change recomputes the flag from the selected
 * count. initSelectStatus reads cartGoods and the adapter, so it needs setData to have run first.
 */
package com.raltetor.zuixia.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.good.ShoppingCardChildListAdapter;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.model.good.ShopCartGoods;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShoppingCartCard extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.iv_selected_button)
    public ImageView mTvSelectedButton;
    @BindView(R.id.sdv_goods_img)
    public SimpleDraweeView mSdvGoodsImg;
    @BindView(R.id.tv_goods_name)
    public TextView mTvGoodsName;
    @BindView(R.id.rv_child_list)
    public RecyclerView mRvChildList;
    /**
     * True only when every goods item in the group is selected; it drives the header icon.
     */
    public boolean allSelected = false;

    public ShopCartGoods cartGoods;
    public ShoppingCardChildListAdapter childAdapter;
    public OnSelectedListener selectedListener;

    public ShoppingCartCard(Context context) {
        this(context, null);
    }

    public ShoppingCartCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_shopping_cart_card, this, true);
    }

    public final void updateSelectIcon(boolean isSelected) {
        if (isSelected) {
            mTvSelectedButton.setImageResource(R.drawable.ic_multiselect_selected);
        } else {
            mTvSelectedButton.setImageResource(R.drawable.ic_multiselect_unselected);
        }
    }

    /**
     * Counts the entries whose value is true and ignores the keys: {a: true, b: false, c: true}
     * gives 2.
     */
    public final int countSelected(Map<String, Boolean> selectStatus) {
        int count = 0;
        for (Map.Entry<String, Boolean> entry : selectStatus.entrySet()) {
            if (entry.getValue()) {
                count ++;
            }
        }
        return count;
    }

    public void initSelectStatus(Map<String, Boolean> selectStatus) {
        // The count is compared with the size of the goods list, so 2 selected out of 2 goods
        // marks the card as fully selected.
        allSelected = countSelected(selectStatus) == cartGoods.getGoodsList().size();
        updateSelectIcon(allSelected);
        childAdapter.initSelectStatus(selectStatus);
    }

    public void initSelectStatus(boolean isSelected) {
        allSelected = isSelected;
        updateSelectIcon(isSelected);
        childAdapter.initSelectStatus(isSelected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_selected_button) {
            // A header click flips the whole group, overwriting each child's own state, and
            // reports the full goods list with the new state.
            allSelected = !allSelected;
            updateSelectIcon(allSelected);
            childAdapter.initSelectStatus(allSelected);
            if (selectedListener != null) {
                selectedListener.selectedChange(cartGoods.getGoodsList(), allSelected);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds the children added by the constructor's inflate. The empty adapter lets the list
        // render before setData supplies goods.
        ButterKnife.bind(this);
        mRvChildList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvChildList.setNestedScrollingEnabled(false);
        childAdapter = new ShoppingCardChildListAdapter(Collections.<Goods>emptyList());
        mRvChildList.setAdapter(childAdapter);
        mTvSelectedButton.setOnClickListener(this);
    }

    public void setData(@NonNull ShopCartGoods cartGoods) {
        this.cartGoods = cartGoods;
        // The image is set only for a non-empty URL, so an empty URL leaves whatever image the
        // view already showed.
        if (!TextUtils.isEmpty(cartGoods.getImgUrl())) {
            mSdvGoodsImg.setImageURI(Uri.parse(cartGoods.getImgUrl()));
        }
        mTvGoodsName.setText(cartGoods.getName());
        // setData creates a new adapter on each call, so a listener on the earlier adapter no
        // longer receives events.
        childAdapter = new ShoppingCardChildListAdapter(cartGoods.getGoodsList());
        mRvChildList.setAdapter(childAdapter);
        childAdapter.setOnSelectedListener(new ShoppingCardChildListAdapter.OnChildSelectedListener() {
            @Override
            public void countChange(Goods goods, int oldCount, int newCount) {
                if (selectedListener != null) {
                    selectedListener.countChange(goods, oldCount, newCount);
                }
            }

            @Override
            public void selectedChange(Goods goods, boolean selected, int selectedCount) {
                // Reads the card's current cartGoods through the outer instance, so the header
                // state is recomputed from the child adapter's selected count.
                allSelected = selectedCount == ShoppingCartCard.this.cartGoods.getGoodsList().size();
                updateSelectIcon(allSelected);
                if (selectedListener != null) {
                    // Only the one changed item is reported, wrapped in a single-item list to fit
                    // the listener's list form.
                    selectedListener.selectedChange(Arrays.asList(goods), selected);
                }
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface OnSelectedListener {
        void countChange(Goods goods, int oldCount, int newCount);

        void selectedChange(List<Goods> selectedGoods, boolean selected);
    }
}
