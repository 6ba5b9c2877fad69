/*
 * Connects VisitDetailActivity to its layout. It looks up every bound view by id, assigns it to
 * the matching activity field, and adds debounced click listeners to three rows that call the
 * activity's no-argument handlers. The photo row is both a bound field and a click target.
 * unbind() clears every field the constructor set, removes the three listeners and then drops the
 * target.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;
import com.raltetor.zuixia.lib.widgetlib.widget.EmptyLayout;

public class VisitDetailActivity_ViewBinding<T extends VisitDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind(), which throws if it is already null.
   */
  public T target;

  /**
   * The click views are kept so that unbind() can remove their listeners.
   */
  public View viewVisitPhotoLayout;

  public View viewAgainVisitLayout;

  public View viewVisitRemarkLayout;

  @UiThread
  public VisitDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these ids fails at bind time.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.visit_status_tv, "field 'mStatusTv'", TextView.class);
    target.mCustomerImgSdv = Utils.findRequiredViewAsType(source, R.id.customer_img_sdv, "field 'mCustomerImgSdv'", SimpleDraweeView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerPhotoFl = Utils.findRequiredViewAsType(source, R.id.customer_photo_fl, "field 'mCustomerPhotoFl'", FrameLayout.class);
    target.mCustomerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerNameTv'", TextView.class);
    target.mAreaAndChannelTv = Utils.findRequiredViewAsType(source, R.id.customer_area_and_chanel_tv, "field 'mAreaAndChannelTv'", TextView.class);
    target.mCustomerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'mCustomerAddressTv'", TextView.class);
    target.mVisitorTv = Utils.findRequiredViewAsType(source, R.id.visitor_tv, "field 'mVisitorTv'", TextView.class);
    target.mVisitTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.visit_total_time_tv, "field 'mVisitTotalTimeTv'", TextView.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'mArriveTimeTv'", TextView.class);
    target.mArriveDistanceTv = Utils.findRequiredViewAsType(source, R.id.arrive_distance_tv, "field 'mArriveDistanceTv'", TextView.class);
    target.mLeaveTimeTv = Utils.findRequiredViewAsType(source, R.id.leave_time_tv, "field 'mLeaveTimeTv'", TextView.class);
    target.mLeaveDistanceTv = Utils.findRequiredViewAsType(source, R.id.leave_distance_tv, "field 'mLeaveDistanceTv'", TextView.class);
    target.mVisitTypeTv = Utils.findRequiredViewAsType(source, R.id.visit_type_tv, "field 'mVisitTypeTv'", TextView.class);
    target.mVisitPhotoNumTv = Utils.findRequiredViewAsType(source, R.id.visit_photo_num_tv, "field 'mVisitPhotoNumTv'", TextView.class);
    // The photo row is found once and used twice: first cast to RelativeLayout for the field, then
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.visit_photo_layout, "field 'mVisitPhotoLayout' and method 'goLookPhoto'");
    // castView checks the type separately from the lookup, so a wrong type is reported against the
    // field.
    target.mVisitPhotoLayout = Utils.castView(view, R.id.visit_photo_layout, "field 'mVisitPhotoLayout'", RelativeLayout.class);
    viewVisitPhotoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goLookPhoto takes no View, so the clicked view is not passed on.
        target.goLookPhoto();
      }
    });
    target.mVisitRemarkTv = Utils.findRequiredViewAsType(source, R.id.visit_remark_tv, "field 'mVisitRemarkTv'", TextView.class);
    target.mPlaceOrderNumTv = Utils.findRequiredViewAsType(source, R.id.place_order_num_tv, "field 'mPlaceOrderNumTv'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.again_visit_layout, "method 'againVisit'");
    viewAgainVisitLayout = view;
    // The again-visit row has no field binding, only this click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.againVisit();
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_remark_layout, "method 'lookRemark'");
    viewVisitRemarkLayout = view;
    // The remark row likewise has only a click binding. lookRemark returns early until the record
    // has loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookRemark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled, so the activity no longer holds views from
    // the old layout.
    target.mStatusTv = null;
    target.mCustomerImgSdv = null;
    target.mCustomerLevelTv = null;
    target.mCustomerPhotoFl = null;
    target.mCustomerNameTv = null;
    target.mAreaAndChannelTv = null;
    target.mCustomerAddressTv = null;
    target.mVisitorTv = null;
    target.mVisitTotalTimeTv = null;
    target.mArriveTimeTv = null;
    target.mArriveDistanceTv = null;
    target.mLeaveTimeTv = null;
    target.mLeaveDistanceTv = null;
    target.mVisitTypeTv = null;
    target.mVisitPhotoNumTv = null;
    target.mVisitPhotoLayout = null;
    target.mVisitRemarkTv = null;
    target.mPlaceOrderNumTv = null;
    target.mEmptyLayout = null;

    // The listeners are removed before the references are dropped, so clicks can no longer reach
    // the activity.
    viewVisitPhotoLayout.setOnClickListener(null);
    viewVisitPhotoLayout = null;
    viewAgainVisitLayout.setOnClickListener(null);
    viewAgainVisitLayout = null;
    viewVisitRemarkLayout.setOnClickListener(null);
    viewVisitRemarkLayout = null;

    // Clearing the target last lets a later unbind() call throw at the guard above.
    this.target = null;
  }
}
