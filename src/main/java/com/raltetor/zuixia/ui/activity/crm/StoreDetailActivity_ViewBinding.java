/*
 * Binds the store detail screen's views to fields of a StoreDetailActivity and wires three
 * clickable areas to its goPlaceOrder, goUnHandleOrder and startRoutePlanAMap methods. The
 * constructor looks up each view in the given source view. It keeps the three clickable views in
 * fields so that unbind can later detach their listeners. unbind reverses the binding: it nulls
 * every bound field on the target, clears the listeners and then drops the target, so a second
 * call throws.
 */
package com.raltetor.zuixia.ui.activity.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;
import com.raltetor.zuixia.widget.WrapContentHeightViewPager;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null here is how unbind detects that the bindings were
   * already cleared.
   */
  public T target;

  /**
   * Kept so unbind can remove the click listener from the place-order view, which is also bound to
   * mOperatePlaceOrderTv.
   */
  public View placeOrderView;

  public View unHandleOrderView;

  public View goHereView;

  @UiThread
  public StoreDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, quoting the description in the
    // message. A layout that lacks any of these views therefore fails here instead of later with a
    // null field.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mCustomerImgSdv = Utils.findRequiredViewAsType(source, R.id.customer_img_sdv, "field 'mCustomerImgSdv'", SimpleDraweeView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerNameTv'", TextView.class);
    target.mNotVisitAndPlaceOrderTv = Utils.findRequiredViewAsType(source, R.id.not_visit_and_place_order_day_tv, "field 'mNotVisitAndPlaceOrderTv'", TextView.class);
    target.mCustomerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'", TextView.class);
    target.mUnHandleOrderTv = Utils.findRequiredViewAsType(source, R.id.un_handle_order_tv, "field 'mUnHandleOrderTv'", TextView.class);
    target.mGoodsImgSdv = Utils.findRequiredViewAsType(source, R.id.goods_img_sdv, "field 'mGoodsImgSdv'", SimpleDraweeView.class);
    target.mGoodsNumberOfItemTv = Utils.findRequiredViewAsType(source, R.id.goods_number_of_item_tv, "field 'mGoodsNumberOfItemTv'", TextView.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'mOrderNumberTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'mOrderAmountTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.store_detail_table_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.store_detail_view_page, "field 'mViewPage'", WrapContentHeightViewPager.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.store_detail_scroll_view, "field 'mScrollView'", ScrollView.class);
    // One lookup serves two bindings: the view is cast to TextView for the mOperatePlaceOrderTv
    // field, and the same view becomes the click target for goPlaceOrder.
    view = Utils.findRequiredView(source, R.id.operate_place_order_tv, "field 'mOperatePlaceOrderTv' and method 'goPlaceOrder'");
    target.mOperatePlaceOrderTv = Utils.castView(view, R.id.operate_place_order_tv, "field 'mOperatePlaceOrderTv'", TextView.class);
    placeOrderView = view;
    // DebouncingOnClickListener swallows rapid repeated clicks, so a quick double tap reaches
    // goPlaceOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlaceOrder();
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // The unhandled-order and go-here layouts are looked up only for their clicks; the target gets
    // no field for either of them.
    view = Utils.findRequiredView(source, R.id.un_handle_order_layout, "method 'goUnHandleOrder'");
    unHandleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUnHandleOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_go_here_layout, "method 'startRoutePlanAMap'");
    goHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRoutePlanAMap();
      }
    });
  }

  /**
   * CallSuper marks that any subclass overriding unbind must still call this implementation so the
   * views and listeners are released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mCustomerImgSdv = null;
    target.mCustomerLevelTv = null;
    target.mCustomerNameTv = null;
    target.mNotVisitAndPlaceOrderTv = null;
    target.mCustomerAddressTv = null;
    target.mUnHandleOrderTv = null;
    target.mGoodsImgSdv = null;
    target.mGoodsNumberOfItemTv = null;
    target.mOrderNumberTv = null;
    target.mOrderTimeTv = null;
    target.mOrderAmountTv = null;
    target.mTabLayout = null;
    target.mViewPage = null;
    target.mScrollView = null;
    target.mOperatePlaceOrderTv = null;
    target.mEmptyLayout = null;

    // Detaching each listener before dropping the view removes the anonymous listeners, which hold
    // the target, from views that may outlive the binding.
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
    unHandleOrderView.setOnClickListener(null);
    unHandleOrderView = null;
    goHereView.setOnClickListener(null);
    goHereView = null;

    this.target = null;
  }
}
