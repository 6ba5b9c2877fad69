/*
 * Builds a paged goods browser with a cart on top. loadCategories fetches the category tree, and
 * showPages turns it into GoodsListFragment pages and fills categoryPages, the lookup from a goods
 * category key to its page. Each count change from a page arrives in changeShopCart, which keeps
 * the cart map and rebuilds the cart adapter through refreshCart. The adapter reports its totals
 * back through onChange, which stores the selectAll, price and count fields that goConfirmOrder
 * sends on. When the cart panel closes or goods are removed, syncGoodsLists hands the counts back
 * to the pages; outside ENTER_TYPE_PLACE_ORDER the cart bar is hidden and changeShopCart ignores
 * every count.
 */
package com.raltetor.zuixia.ui.activity.good;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.good.ShoppingCardListAdapter;
import com.raltetor.zuixia.api.good.GoodApi;
import com.raltetor.zuixia.lib.base.ZXBaseActivity;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.model.common.TreeMenu;
import com.raltetor.zuixia.model.good.GoodCategory;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.model.good.GoodsMenu;
import com.raltetor.zuixia.model.good.ShopCartGoods;
import com.raltetor.zuixia.model.good.ShopCartInfo;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.order.ConfirmOrderActivity;
import com.raltetor.zuixia.ui.fragment.good.GoodsListFragment;
import com.raltetor.zuixia.util.ZxGlobalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订货：the goods by category, one GoodsListFragment page per parent category, and the cart their
 * counts fill. To place an order the selected cart goods go on to ConfirmOrderActivity; to only show
 * the goods ("enterTypeShowGoods") there is no cart.
 */
public class PlaceOrderActivity extends ZXBaseActivity implements ShoppingCardListAdapter.OnTotalInfoChangeListener {

    public static final String ENTER_TYPE_PLACE_ORDER = "enterTypePlaceOrder";
    public static final String ENTER_TYPE_SHOW_GOODS = "enterTypeShowGoods";
    /**
     * Request code of the confirm step; only a RESULT_OK answer under it removes the ordered
     * goods.
     */
    public static final int REQ_CODE_CONFIRM_ORDER = 1;

    /**
     * Read as a Serializable, so a missing extra gives null rather than a default int; it goes
     * into the ShopCartInfo unchanged.
     */
    public Integer customerId;
    public String enterType;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public EmptyLayout mEmptyLayout;
    public View mCartBar;
    public TextView mCartCountTv;
    public TextView mTotalPriceTv;
    public View mCartPanel;
    public ImageView mSelectAllIv;

    public GoodApi goodApi;
    /**
     * Pages in tab order. instantiateItem swaps in the fragment the pager actually attached, which
     * can be one the FragmentManager restored rather than the instance created in addPage.
     */
    public final List<GoodsListFragment> pages = new ArrayList<>();
    /**
     * Which page caches the goods of a category, by the key the page caches them under.
     */
    public final Map<String, GoodsListFragment> categoryPages = new HashMap<>();

    /**
     * The goods with a count, by goods id, in the order they were added.
     */
    public final LinkedHashMap<String, Goods> cart = new LinkedHashMap<>();
    public ShoppingCardListAdapter cartAdapter;
    /**
     * These mirror the last onChange report; goConfirmOrder and the select-all button read them
     * rather than recounting the selection.
     */
    public boolean selectAll;
    public BigDecimal totalPrice = BigDecimal.ZERO;
    public int kindCount;
    public int totalCount;

    public static void start(Context ctx, Integer customerId, String enterType) {
        Intent intent = new Intent(ctx, PlaceOrderActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("enterType", enterType);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNormalTitle();
        setContentView(R.layout.activity_place_order);
        customerId = (Integer) getIntent().getSerializableExtra("customerId");
        enterType = getIntent().getStringExtra("enterType");
        goodApi = ZxRetrofitFactory.getGoodInstance().create(GoodApi.class);
        setUpView();
        loadCategories();
    }

    public final void setUpView() {
        mTabLayout = findViewById(R.id.tl_goods_category);
        mViewPager = findViewById(R.id.vp_goods);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mCartBar = findViewById(R.id.ll_cart_bar);
        mCartCountTv = findViewById(R.id.tv_cart_count);
        mTotalPriceTv = findViewById(R.id.tv_cart_total_price);
        mCartPanel = findViewById(R.id.ll_shop_cart);
        mSelectAllIv = findViewById(R.id.iv_cart_select_all);
        // Outside ordering mode the cart bar is hidden.
        mCartBar.setVisibility(isPlaceOrder() ? View.VISIBLE : View.GONE);

        RecyclerView cartRv = findViewById(R.id.rv_shop_cart);
        cartRv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the adapter's OnTotalInfoChangeListener, which is how the totals reach
        // onChange.
        cartAdapter = new ShoppingCardListAdapter(new ArrayList<ShopCartGoods>(), this);
        cartRv.setAdapter(cartAdapter);

        mCartCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the panel. It opens only when the cart has goods, and it closes
                // through closeCart, so counts edited in the panel reach the pages.
                if (mCartPanel.getVisibility() == View.VISIBLE) {
                    closeCart();
                } else if (!cart.isEmpty()) {
                    mCartPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.v_cart_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCart();
            }
        });
        mSelectAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selection of every cart line, based on the selectAll value last
                // reported through onChange.
                cartAdapter.initSelectedStatus(!selectAll);
            }
        });
        findViewById(R.id.tv_cart_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedGoods();
            }
        });
        findViewById(R.id.tv_go_settle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goConfirmOrder();
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
    }

    public final boolean isPlaceOrder() {
        return TextUtils.equals(enterType, ENTER_TYPE_PLACE_ORDER);
    }

    public final void loadCategories() {
        // Every call, including a retry from the empty layout, shows loading until the answer
        // comes.
        mEmptyLayout.showLoading();
        goodApi.getGoodCategoryList().enqueue(new StandCallback<List<GoodCategory>>() {
            @Override
            public void onSuccess(List<GoodCategory> categories) {
                if (categories == null || categories.isEmpty()) {
                    mEmptyLayout.showEmpty("暂无商品分类");
                    return;
                }
                mEmptyLayout.hide();
                showPages(categories);
            }

            @Override
            public void onFailed(ResponseError error) {
                mEmptyLayout.showError();
                ErrorHandler.commonError(PlaceOrderActivity.this, error);
            }
        });
    }

    /**
     * A page per parent category with its children as the side menu; when no category has children,
     * one page lists the parents themselves.
     */
    public final void showPages(List<GoodCategory> categories) {
        final List<String> titles = new ArrayList<>();
        // twoLevels turns true as soon as any one category has children. In that case a category
        // without children still gets its own page, with an empty menu.
        boolean twoLevels = false;
        for (GoodCategory category : categories) {
            twoLevels |= category.hasChildren();
        }
        if (twoLevels) {
            for (GoodCategory category : categories) {
                ArrayList<GoodsMenu> menus = new ArrayList<>();
                if (category.hasChildren()) {
                    for (TreeMenu child : category.getChildren()) {
                        menus.add(new GoodsMenu(child.getName()));
                    }
                }
                // The parent name is both the tab title and the key prefix, so a child "Beer"
                // under "Drinks" is looked up as "DrinksBeer".
                addPage(category.getName(), category.getName(), menus);
                titles.add(category.getName());
            }
        } else {
            ArrayList<GoodsMenu> menus = new ArrayList<>();
            for (GoodCategory category : categories) {
                menus.add(new GoodsMenu(category.getName()));
            }
            // With one level, parentName is null, so addPage keys each category by its own name
            // plus "all"; a category "Tea" is found under "Teaall".
            addPage("titleOnlyOneLevel", null, menus);
            titles.add("全部");
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GoodsListFragment page = (GoodsListFragment) super.instantiateItem(container, position);
                // set returns the instance it replaces. Every categoryPages entry that pointed to
                // that instance is moved to the attached fragment, so syncGoodsLists reaches the
                // fragment that is on screen.
                GoodsListFragment old = pages.set(position, page);
                for (Map.Entry<String, GoodsListFragment> entry : categoryPages.entrySet()) {
                    if (entry.getValue() == old) {
                        entry.setValue(page);
                    }
                }
                return page;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The page caches a category's goods under the parent name followed by the child name ("all" for
     * every child), and so do the goods it shows.
     */
    public final void addPage(String title, String parentName, List<GoodsMenu> menus) {
        // The page gets its own copy of the menu list.
        GoodsListFragment page = GoodsListFragment.newInstance(title, new ArrayList<>(menus));
        pages.add(page);
        // A parent without children is still registered, under its name plus "all".
        if (menus.isEmpty()) {
            categoryPages.put(parentName + "all", page);
        }
        for (GoodsMenu menu : menus) {
            // Several keys can point to one page; if the same key comes up twice, the later page
            // wins.
            categoryPages.put(parentName == null ? menu.getName() + "all" : parentName + menu.getName(), page);
        }
    }

    /**
     * Called by the goods list for every count it shows or changes: the goods is in the cart with
     * that count, or out of it at 0.
     */
    public void changeShopCart(Goods goods) {
        if (!isPlaceOrder()) {
            return;
        }
        // A positive count puts or replaces the entry, and a replaced key keeps its first place in
        // the LinkedHashMap. A count of 0 or below removes the entry, and if the goods was not in
        // the cart the method returns before refreshCart, so showing goods with a count of 0 does
        // not rebuild the cart.
        if (goods.getBuyCount() > 0) {
            cart.put(goods.getId(), goods);
        } else if (cart.remove(goods.getId()) == null) {
            return;
        }
        refreshCart();
    }

    /**
     * Shows the cart again, each goods its own group; the selection made stays, new goods come in
     * selected.
     */
    public final void refreshCart() {
        // The old selection is read before replaceData so that earlier choices can be carried
        // over.
        Map<String, Map<String, Boolean>> selected = cartAdapter.getDeepCopySelectedMap();
        List<ShopCartGoods> groups = new ArrayList<>();
        Map<String, Map<String, Boolean>> newSelected = new HashMap<>();
        for (Goods goods : cart.values()) {
            // Each cart goods becomes a one-item group under its group id. Goods that share a
            // group id give separate groups, but their selections share one inner map.
            groups.add(new ShopCartGoods(goods.getGroupId(), goods.getName(), goods.getImgUrl(), new ArrayList<>(Arrays.asList(goods))));
            Map<String, Boolean> group = selected.get(goods.getGroupId());
            Boolean isSelected = group == null ? null : group.get(goods.getId());
            if (!newSelected.containsKey(goods.getGroupId())) {
                newSelected.put(goods.getGroupId(), new HashMap<String, Boolean>());
            }
            // A goods with no earlier entry gets true. Example: add A, unselect it, then add B; A
            // stays false and B comes in true.
            newSelected.get(goods.getGroupId()).put(goods.getId(), isSelected == null ? true : isSelected);
        }
        cartAdapter.replaceData(groups);
        cartAdapter.initSelectedStatus(newSelected, false);
        // An emptied cart also closes the panel, so an empty panel does not stay open.
        if (cart.isEmpty()) {
            mCartPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChange(boolean isSelectAll, BigDecimal totalPrice, int kindCount, int totalCount) {
        this.selectAll = isSelectAll;
        this.totalPrice = totalPrice;
        this.kindCount = kindCount;
        this.totalCount = totalCount;
        // The select-all icon shows as selected only when the cart has goods, even if the adapter
        // reports all selected for an empty list.
        mSelectAllIv.setImageResource(isSelectAll && !cart.isEmpty() ? R.drawable.ic_multiselect_selected : R.drawable.ic_multiselect_unselected);
        // cart.size() counts every entry in the cart, selected or not, while the price and counts
        // on the next line are the adapter's figures.
        mCartCountTv.setText(String.format("购物车(%s)", cart.size()));
        mTotalPriceTv.setText(String.format("合计：￥%s  共%s种%s件", totalPrice.toPlainString(), kindCount, totalCount));
    }

    /**
     * Closing the cart hands the counts changed in it back to the goods lists.
     */
    public final void closeCart() {
        mCartPanel.setVisibility(View.GONE);
        // A copy is passed because syncGoodsLists can call changeShopCart, which changes cart
        // while the list is being walked.
        syncGoodsLists(new ArrayList<>(cart.values()));
    }

    /**
     * The selected goods leave the cart (deleted, or just ordered) and their counts go back to 0.
     */
    public final void removeSelectedGoods() {
        List<Goods> removed = new ArrayList<>();
        // The goods of the selected groups are collected first, before deleteSelected drops those
        // groups from the adapter.
        for (ShopCartGoods group : cartAdapter.getSelectedArray()) {
            removed.addAll(group.getGoodsList());
        }
        for (Goods goods : removed) {
            // The count is set to 0 before syncGoodsLists hands the goods to its page.
            goods.setBuyCount(0);
            cart.remove(goods.getId());
        }
        cartAdapter.deleteSelected();
        syncGoodsLists(removed);
        if (cart.isEmpty()) {
            mCartPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the page that shows these goods their counts, so that it keeps them, and shows its list
     * again.
     */
    public final void syncGoodsLists(List<Goods> goodsList) {
        for (Goods goods : goodsList) {
            // The page is found by getCategoryName against the keys addPage built. When no page
            // has that key, the count goes straight to the cart through changeShopCart.
            GoodsListFragment page = categoryPages.get(goods.getCategoryName());
            if (page != null) {
                page.onChange(goods);
            } else {
                changeShopCart(goods);
            }
        }
        // Afterwards every page whose view exists redraws its list; pages with no view are
        // skipped.
        for (GoodsListFragment page : pages) {
            if (page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.rv_goods_list);
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public final void goConfirmOrder() {
        // With a kindCount of 0 from the last onChange, nothing goes on to the confirm screen.
        if (kindCount == 0) {
            ZxGlobalUtils.toast(this, "请选择商品");
            return;
        }
        ShopCartInfo info = new ShopCartInfo();
        // Only the selected groups go into the order, together with the totals last reported for
        // them.
        info.setShopCartGoodsList(cartAdapter.getSelectedArray());
        info.setCustomerId(customerId);
        info.setTotalPrice(totalPrice);
        info.setKindCount(kindCount);
        info.setTotalCount(totalCount);
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("param_shop_cart_info", info);
        startActivityForResult(intent, REQ_CODE_CONFIRM_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed order clears goods; on cancel the cart and selection stay. The goods
        // still selected are the ones that were sent, and removeSelectedGoods takes them out.
        if (requestCode == REQ_CODE_CONFIRM_ORDER && resultCode == RESULT_OK) {
            removeSelectedGoods();
        }
    }
}
