/*
 * Wires a DistributorDetailActivity to its inflated layout with Butter Knife. The constructor
 * looks up each required view under the source view and stores it in the activity's fields. It
 * also attaches debounced click listeners that forward to the activity's goUnHandleOrder,
 * startRoutePlanAMap and goPlaceOrder. The three clickable views are kept here so unbind can
 * detach their listeners. unbind nulls every view field and the target, so it can run once per
 * binding; a second call throws.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.WrapContentHeightViewPager;

/**
 * T lets the binder serve DistributorDetailActivity or a subclass; target stays set until unbind
 * clears it.
 */
public class DistributorDetailActivity_ViewBinding<T extends DistributorDetailActivity> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove its click listener; this view gets no field on the activity.
   */
  public View unHandleOrderLayoutView;

  public View goHereLayoutView;

  public View placeOrderView;

  /**
   * Each lookup throws if the layout lacks the id or the view has another type, and its string
   * names the field or method. A layout that drops any of these ids therefore fails while binding,
   * not on first use.
   */
  @UiThread
  public DistributorDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mCustomerImgSdv = Utils.findRequiredViewAsType(source, R.id.customer_img_sdv, "field 'mCustomerImgSdv'", SimpleDraweeView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerNameTv'", TextView.class);
    target.mNotVisitPlaceOrderTv = Utils.findRequiredViewAsType(source, R.id.not_visit_and_place_order_day_tv, "field 'mNotVisitPlaceOrderTv'", TextView.class);
    target.mCustomerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'", TextView.class);
    target.mUnHandleOrderTv = Utils.findRequiredViewAsType(source, R.id.un_handle_order_tv, "field 'mUnHandleOrderTv'", TextView.class);
    target.mGoodsImgSdv = Utils.findRequiredViewAsType(source, R.id.goods_img_sdv, "field 'mGoodsImgSdv'", SimpleDraweeView.class);
    target.mGoodsNumberOfItemTv = Utils.findRequiredViewAsType(source, R.id.goods_number_of_item_tv, "field 'mGoodsNumberOfItemTv'", TextView.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'mOrderNumberTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'mOrderAmountTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.distributor_detail_table_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.distributor_detail_view_page, "field 'mViewPage'", WrapContentHeightViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // One local serves all three click targets, so each is saved to its field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.un_handle_order_layout, "method 'goUnHandleOrder'");
    unHandleOrderLayoutView = view;
    // The debouncing listener drops a click that follows another in quick succession, so a double
    // tap calls goUnHandleOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goUnHandleOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_go_here_layout, "method 'startRoutePlanAMap'");
    goHereLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRoutePlanAMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_place_order_tv, "method 'goPlaceOrder'");
    placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPlaceOrder();
      }
    });
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the guard turns a repeat call into an exception
    // instead of null dereferences below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mCustomerImgSdv = null;
    target.mCustomerLevelTv = null;
    target.mCustomerNameTv = null;
    target.mNotVisitPlaceOrderTv = null;
    target.mCustomerAddressTv = null;
    target.mUnHandleOrderTv = null;
    target.mGoodsImgSdv = null;
    target.mGoodsNumberOfItemTv = null;
    target.mOrderNumberTv = null;
    target.mOrderTimeTv = null;
    target.mOrderAmountTv = null;
    target.mTabLayout = null;
    target.mViewPage = null;
    target.mEmptyLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its view.
    unHandleOrderLayoutView.setOnClickListener(null);
    unHandleOrderLayoutView = null;
    goHereLayoutView.setOnClickListener(null);
    goHereLayoutView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
