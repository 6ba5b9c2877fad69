/*
 * Connects VisitTaskActivity to its layout: the constructor finds each view by id in source,
 * stores most of them in the activity's fields, and sends clicks on seven views to the activity's
 * handler methods. Clicks pass through DebouncingOnClickListener, so rapid repeat taps are
 * filtered before they reach a handler. The clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after clearing the activity's fields and before
 * clearing target. unbind is meant to run once, and a second call throws.
 */
package com.raltetor.zuixia.ui.activity.outworker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.zuixia.R;

public class VisitTaskActivity_ViewBinding<T extends VisitTaskActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each view field here holds a clickable view only so unbind can detach its listener; five of
   * them, this one included, are not stored in the activity at all.
   */
  private View viewLostVisitButton;

  private View viewRefreshArrive;

  private View viewLeaveButton;

  private View viewArriveButton;

  private View viewPhotoButton;

  private View viewOrderButton;

  private View viewAddVisitRemark;

  @UiThread
  public VisitTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity's field where
    // there is one, kept for unbind and given its click handler.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_root_view, "field 'mScrollView'", ScrollView.class);
    target.mSdvImageUrl = Utils.findRequiredViewAsType(source, R.id.sdv_image_url, "field 'mSdvImageUrl'", SimpleDraweeView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvArriveLocation = Utils.findRequiredViewAsType(source, R.id.tv_arrive_location, "field 'mTvArriveLocation'", TextView.class);
    target.mTvArriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_arrive_distance, "field 'mTvArriveDistance'", TextView.class);
    target.mLlArriveButtonGroup = Utils.findRequiredViewAsType(source, R.id.ll_arrive_button_group, "field 'mLlArriveButtonGroup'", LinearLayout.class);
    target.mLlArriveTimeGroup = Utils.findRequiredViewAsType(source, R.id.ll_arrive_time_group, "field 'mLlArriveTimeGroup'", LinearLayout.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
    // The quoted description names both the field and the handler, and it appears in the error
    // raised if the id is missing or the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_refresh_arrive, "field 'mIvRefresh' and method 'onClickRefreshArrive'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh_arrive, "field 'mIvRefresh'", ImageView.class);
    viewRefreshArrive = view;
    // The anonymous listener reaches the activity through the final constructor parameter, which
    // is why unbind must detach it rather than only null this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshArrive();
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_visit_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_button, "field 'mTvLeaveButton' and method 'onClickLeaveButton'");
    target.mTvLeaveButton = Utils.castView(view, R.id.tv_leave_button, "field 'mTvLeaveButton'", TextView.class);
    viewLeaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeaveButton();
      }
    });
    target.mTvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'mTvLeaveTime'", TextView.class);
    target.mTvLeaveLocation = Utils.findRequiredViewAsType(source, R.id.tv_leave_location, "field 'mTvLeaveLocation'", TextView.class);
    target.mTvLeaveDistance = Utils.findRequiredViewAsType(source, R.id.tv_leave_distance, "field 'mTvLeaveDistance'", TextView.class);
    target.mRvVisitPhoto = Utils.findRequiredViewAsType(source, R.id.rv_visit_photo, "field 'mRvVisitPhoto'", RecyclerView.class);
    target.mPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_title_num, "field 'mPhotoNumber'", TextView.class);
    target.mLlOrderList = Utils.findRequiredViewAsType(source, R.id.ll_order_list, "field 'mLlOrderList'", LinearLayout.class);
    target.mLlTaskList = Utils.findRequiredViewAsType(source, R.id.ll_task_list, "field 'mLlTaskList'", LinearLayout.class);
    // Bound only for its click: the activity has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_lost_visit_button, "method 'onClickLostVisitButton'");
    viewLostVisitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLostVisitButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive_button, "method 'onClickArriveButton'");
    viewArriveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArriveButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_button, "method 'onClickPhotoButton'");
    viewPhotoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotoButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_button, "method 'onClickOrderButton'");
    viewOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_visit_remark, "method 'onClickAddVisitRemark'");
    viewAddVisitRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddVisitRemark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first; the clickable views are still held here for the listener
    // removal that follows.
    target.mScrollView = null;
    target.mSdvImageUrl = null;
    target.mTvCompanyName = null;
    target.mTvAddress = null;
    target.mTvArriveLocation = null;
    target.mTvArriveDistance = null;
    target.mLlArriveButtonGroup = null;
    target.mLlArriveTimeGroup = null;
    target.mTvArriveTime = null;
    target.mIvRefresh = null;
    target.mTvRemark = null;
    target.mTvLeaveButton = null;
    target.mTvLeaveTime = null;
    target.mTvLeaveLocation = null;
    target.mTvLeaveDistance = null;
    target.mRvVisitPhoto = null;
    target.mPhotoNumber = null;
    target.mLlOrderList = null;
    target.mLlTaskList = null;

    // Removing each listener drops its hold on the activity; none of these fields is null before
    // the first unbind, because the constructor either assigns all of them or throws.
    viewRefreshArrive.setOnClickListener(null);
    viewRefreshArrive = null;
    viewLeaveButton.setOnClickListener(null);
    viewLeaveButton = null;
    viewLostVisitButton.setOnClickListener(null);
    viewLostVisitButton = null;
    viewArriveButton.setOnClickListener(null);
    viewArriveButton = null;
    viewPhotoButton.setOnClickListener(null);
    viewPhotoButton = null;
    viewOrderButton.setOnClickListener(null);
    viewOrderButton = null;
    viewAddVisitRemark.setOnClickListener(null);
    viewAddVisitRemark = null;

    // Clearing target last makes any later unbind fail its null check.
    this.target = null;
  }
}
