/*
 * Shows a two-pane order screen: a side menu of categories and the list of goods for the selected
 * one, inside an elastic container where overscrolling moves the selection to the next or previous
 * menu entry. The title and menu list come from the fragment arguments, and the first menu entry's
 * goods load when the view is first built. Every category change writes the parent and child names
 * into one shared request object. loadGoods then serves the goods from an in-memory cache keyed by
 * those names, or requests them from the network and caches non-empty results. Quantity changes
 * from the list go to the host activity's cart and are written back into the cached item.
 */
package com.raltetor.zuixia.ui.fragment.good;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.good.GoodsListAdapter;
import com.raltetor.zuixia.adapter.good.GoodsSideMenuAdapter;
import com.raltetor.zuixia.api.good.GoodApi;
import com.raltetor.zuixia.lib.base.ZXBaseFragment;
import com.raltetor.zuixia.lib.base.retrofit.ResponseError;
import com.raltetor.zuixia.lib.base.retrofit.StandCallback;
import com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory;
import com.raltetor.zuixia.lib.widgetlib.loading.ZxLoadingDialog;
import com.raltetor.zuixia.model.good.CategoryListGoodReq;
import com.raltetor.zuixia.model.good.GoodListBean;
import com.raltetor.zuixia.model.good.Goods;
import com.raltetor.zuixia.model.good.GoodsMenu;
import com.raltetor.zuixia.retrofit.ErrorHandler;
import com.raltetor.zuixia.ui.activity.good.PlaceOrderActivity;
import com.raltetor.zuixia.widget.eleasticlayout.ElasticLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订货列表，不同menu切换的单个商品列表
 */

public class GoodsListFragment extends ZXBaseFragment implements GoodsListAdapter.OnSelectedListener {
    /**
     * Holds the inflated view across onCreateView calls so the lists and loaded data survive view
     * re-creation.
     */
    private View rootView;
    @BindView(R.id.rv_side_menu)
    RecyclerView mRvSideMenu;
    @BindView(R.id.el_root)
    ElasticLayout mElRoot;
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    private GoodsListAdapter goodsListAdapter;
    private GoodsSideMenuAdapter sideMenuAdapter;
    /**
     * One mutable request is reused; setCategory and setParentCategoryAll overwrite both names
     * before each load.
     */
    private CategoryListGoodReq categoryReq;
    private Unbinder unbinder;
    private PlaceOrderActivity activity;
    /**
     * The same list instance is handed to the adapter, then cleared and refilled by showGoodsList.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private GoodApi goodApi;
    private String title;
    private List<GoodsMenu> menuList;

    private ZxLoadingDialog loadingDialog;


    /**
     * 初始化参数变量
     */
    public static GoodsListFragment newInstance(String title, ArrayList<GoodsMenu> menuList) {
        // The keys written here must match the ones read back in initData.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("goodMenuList", menuList);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the host to be a PlaceOrderActivity, otherwise it throws
        // ClassCastException. onAttach runs before onCreate, so activity is already set when
        // initData builds the loading dialog with it.
        activity = (PlaceOrderActivity) getActivity();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated once and kept across view re-creation, so adapter setup and the
        // first load happen only on the first call; a kept view is bound again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initRecyclerViews();
            loadInitialCategory();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A failing unbind is swallowed so that super.onDestroyView still runs.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }


    /**
     * 类型选择后，更新商品展示
     *
     * @param menuName 当前选中的类型名称
     */
    private void loadSelectedCategory(String menuName) {
        // The title "titleOnlyOneLevel" marks a one-level menu: the menu name becomes the parent
        // category and the child is "all". Otherwise the title is the parent, so title "Drinks"
        // with menu "Tea" requests parent "Drinks", category "Tea".
        if (TextUtils.equals(title, "titleOnlyOneLevel")) {
            setParentCategoryAll(menuName);
        } else {
            setCategory(title, menuName);
        }
        loadGoods(categoryReq);
    }


    private void setParentCategoryAll(String parentCategoryName) {
        categoryReq.setParentCategoryName(parentCategoryName);
        categoryReq.setCategoryName("all");
    }

    //------------data----------------//

    /**
     * 初始化参数
     */
    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments, title and menuList stay null; isMenuListEmpty treats a null menuList
        // as empty.
        if (bundle != null) {
            title = bundle.getString("title");
            menuList = bundle.getParcelableArrayList("goodMenuList");
        }
        goodApi = ZxRetrofitFactory.getGoodInstance().create(GoodApi.class);
        categoryReq = new CategoryListGoodReq();

        loadingDialog = new ZxLoadingDialog(activity);

    }

    private boolean isMenuListEmpty() {
        // A null first element also counts as empty, because callers read get(0).getName().
        return null == menuList || menuList.isEmpty() || null==menuList.get(0);
    }

    /**
     * 初始化ui列表显示
     */
    private void loadInitialCategory() {
        if (TextUtils.equals(title, "titleOnlyOneLevel")) {
            // A one-level menu with no entries sends no request, so the list stays empty; the
            // two-level branch below falls back to child "all".
            if (isMenuListEmpty()) return;
            setParentCategoryAll(menuList.get(0).getName());
        } else {
            if (!isMenuListEmpty()) {
                setCategory(title, menuList.get(0).getName());
            } else {
                setCategory(title, "all");
            }
        }
        loadGoods(categoryReq);
    }


    //------------商品列表---------------//
    private HashMap<String, GoodListBean> goodsCache = new HashMap<>();

    private void loadGoods(CategoryListGoodReq req) {
        // Parent "Drinks" and category "Tea" give the key "DrinksTea"; a missing or empty cached
        // list falls through to a network request.
        String key = req.getParentCategoryName() + req.getCategoryName();
        GoodListBean cacheBean = goodsCache.get(key);
        if (cacheBean != null && cacheBean.getList() != null && !cacheBean.getList().isEmpty()) {
            showGoodsList(cacheBean);
        } else {
            requestGoods(req);
        }
    }


    /**
     * 获取商品列表
     */
    private void requestGoods(final CategoryListGoodReq req) {
        // The names are copied before the async call because categoryReq is shared and may be
        // overwritten before the response arrives. The cache key is built from these copies.
        final String reqParentName = req.getParentCategoryName();
        final String reqCategoryName = req.getCategoryName();
        loadingDialog.show();
        goodApi.getGoodListByCatagoryName(req)
                .enqueue(new StandCallback<GoodListBean>() {
                    @Override
                    public void onSuccess(GoodListBean response) {
                        loadingDialog.dismiss();
                        if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                            StringBuilder keyBuilder = new StringBuilder();
                            if (!TextUtils.isEmpty(reqParentName)) {
                                keyBuilder.append(reqParentName);
                            }
                            if (!TextUtils.isEmpty(reqCategoryName)) {
                                keyBuilder.append(reqCategoryName);
                            }
                            String key = keyBuilder.toString();
                            // The first response for a key is kept. The key is also stored as the
                            // bean's category name, which showGoodsList copies onto each Goods so
                            // updateBuyCount can find this entry.
                            if (!TextUtils.isEmpty(key) && goodsCache.get(key) == null) {
                                response.setCategoryName(key);
                                goodsCache.put(key, response);
                            }
                        }
                        // Null or empty responses are still shown, which clears the list on
                        // screen.
                        showGoodsList(response);
                    }


                    @Override
                    public void onFailed(ResponseError error) {
                        loadingDialog.dismiss();
                        // On failure the list currently shown is left unchanged.
                        ErrorHandler.commonError(activity, error);
                    }
                });

    }


    /**
     * 展示商品列表到界面
     *
     * @param response 商品列表dto
     */
    private void showGoodsList(GoodListBean response) {

        // Clearing comes before the empty check so that an empty response empties the screen.
        goodsList.clear();
        if (null == response || null == response.getList() || response.getList().isEmpty()) {
            goodsListAdapter.replaceData(goodsList);
            return;
        }
        List<GoodListBean.GoodItemBean> itemBeanList = response.getList();
        for (int i = 0; i < itemBeanList.size(); i++) {
            GoodListBean.GoodItemBean itemBean = itemBeanList.get(i);
            // Items without an id are skipped, but i stays the position in the response list, so
            // setIndex still matches the item's position in the cached list.
            if (null == itemBean.getId()) continue;
            Goods goods = new Goods();
            goods.setId(String.valueOf(itemBean.getId()));
            goods.setName(itemBean.getName());
            goods.setImgUrl(itemBean.getFirstPictureUrl());
            goods.setLeastCount(itemBean.getMinimumOrderQuantity());
            goods.setStockCount(itemBean.getAvailableNumber());
            goods.setPrice(itemBean.getOrderGoodsPrice());
            goods.setSpecifications(itemBean.getSpecifications());
            goods.setBuyCount(itemBean.getBuyCount());
            goods.setGoodsUnitName(itemBean.getGoodsUnitName());
            goods.setGoodStatus(itemBean.getStatus());
            goods.setLabelName(itemBean.getLabelName());
            goods.setIndex(i);
            goods.setCategoryName(response.getCategoryName());
            // The group id is the category name plus the position, for example "DrinksTea2", or
            // "其他" plus the position when the bean has no category name.
            if (response.getCategoryName() == null) {
                goods.setGroupId("其他" + i);
            } else {
                goods.setGroupId(response.getCategoryName() + i);
            }

            goodsList.add(goods);
        }
        goodsListAdapter.replaceData(goodsList);
        // The bound view field is null after unbind, so the scroll is skipped when the view is
        // gone.
        if (mRvGoodsList != null) mRvGoodsList.scrollToPosition(0);


    }

    private void updateBuyCount(Goods good) {
        String categoryName = good.getCategoryName();
        int index = good.getIndex();
        // Goods with no category name have no cache entry to update.
        if (TextUtils.isEmpty(categoryName)) {
            return;
        }
        GoodListBean cacheBean = goodsCache.get(categoryName);
        // index is the item's position in the cached response list, as set in showGoodsList.
        GoodListBean.GoodItemBean itemBean = cacheBean.getList().get(index);
        itemBean.setBuyCount(good.getBuyCount());
        goodsCache.put(categoryName, cacheBean);
    }

    private void setCategory(String title, String menuName) {
        categoryReq.setParentCategoryName(title);
        categoryReq.setCategoryName(menuName);
    }

    private void initRecyclerViews() {
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(activity));
        goodsListAdapter = new GoodsListAdapter(goodsList, this);
        mRvGoodsList.setAdapter(goodsListAdapter);
        mRvSideMenu.setLayoutManager(new LinearLayoutManager(activity));

        GoodsMenu defaultSelectedItem = null;
        if (!menuList.isEmpty()) {
            defaultSelectedItem = menuList.get(0);
        }
        // The first menu entry is preselected, which matches the category that loadInitialCategory
        // loads.
        sideMenuAdapter = new GoodsSideMenuAdapter(menuList, defaultSelectedItem);
        sideMenuAdapter.setOnItemClickListener(new GoodsSideMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsMenu menu) {
                loadSelectedCategory(menu.getName());
            }
        });
        mRvSideMenu.setAdapter(sideMenuAdapter);
        mElRoot.setOnLoadListener(new ElasticLayout.OnLoadListener() {
            @Override
            public void loadNextPage() {
                // 上滑翻页
                sideMenuAdapter.selectNextItem();
                if (mRvSideMenu != null)
                    mRvSideMenu.scrollToPosition(sideMenuAdapter.getSelectedIndex());
                GoodsMenu menu = sideMenuAdapter.getSelectedItem();
                if (menu != null) {
                    loadSelectedCategory(menu.getName());
                }
            }

            @Override
            public void loadPrePage() {
                // 下滑翻页
                sideMenuAdapter.selectPreItem();
                if (mRvSideMenu != null)
                    mRvSideMenu.scrollToPosition(sideMenuAdapter.getSelectedIndex());
                GoodsMenu menu = sideMenuAdapter.getSelectedItem();
                if (menu != null) {
                    loadSelectedCategory(menu.getName());
                }
            }
        });
    }


    @Override
    public void onChange(Goods good) {
        // The cart is updated first, then the cached count, so a later cache hit for this category
        // shows the new quantity.
        activity.changeShopCart(good);
        updateBuyCount(good);
    }

}
