/*
 * Binds StoreDetailBaseInfoFragment to its inflated layout. The constructor fills each view field
 * of the target. For each of the six clickable views, it keeps the view in its own field and sets
 * a debounced listener that calls the fragment's handler. unbind reverses this: it clears the
 * target's fields, removes each listener and drops every held view and then the target. unbind
 * works once; a second call throws.
 */
package com.raltetor.zuixia.ui.fragment.crm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;

public class StoreDetailBaseInfoFragment_ViewBinding<T extends StoreDetailBaseInfoFragment> implements Unbinder {
  public T target;

  /**
   * Held only so unbind can remove the listener; this view and phoneIconView both lead to
   * callPhone.
   */
  public View phoneNumberView;

  public View phoneIconView;

  public View photoInfoView;

  public View remarkInfoView;

  public View invoiceInfoView;

  public View distributionGoodInfoView;

  @UiThread
  public StoreDetailBaseInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findRequiredView, then cast to the field
    // type when the fragment also has a field for it.
    View view;
    target.mSalerTv = Utils.findRequiredViewAsType(source, R.id.customer_saler_tv, "field 'mSalerTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.customer_area_tv, "field 'mAreaTv'", TextView.class);
    target.mRouteTv = Utils.findRequiredViewAsType(source, R.id.customer_route_tv, "field 'mRouteTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mLevelTv'", TextView.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.belong_channel_tv, "field 'mChannelTv'", TextView.class);
    target.mIsDirectlyValueTv = Utils.findRequiredViewAsType(source, R.id.is_directly_tv, "field 'mIsDirectlyValueTv'", TextView.class);
    target.mTogetherStatusTv = Utils.findRequiredViewAsType(source, R.id.together_status_tv, "field 'mTogetherStatusTv'", TextView.class);
    // The description names both the field and the method, so the lookup's error reports both when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.phone_number_tv, "field 'mPhoneNumberTv' and method 'callPhone'");
    target.mPhoneNumberTv = Utils.castView(view, R.id.phone_number_tv, "field 'mPhoneNumberTv'", TextView.class);
    phoneNumberView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one. So a quick double tap calls callPhone once and opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_iv, "field 'mPhoneIv' and method 'callPhone'");
    target.mPhoneIv = Utils.castView(view, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mDebtTv = Utils.findRequiredViewAsType(source, R.id.debt_tv, "field 'mDebtTv'", TextView.class);
    target.mBookAmountTv = Utils.findRequiredViewAsType(source, R.id.book_amount_tv, "field 'mBookAmountTv'", TextView.class);
    target.mCreditLimitTv = Utils.findRequiredViewAsType(source, R.id.credit_limit_tv, "field 'mCreditLimitTv'", TextView.class);
    target.mReceiptLimitTv = Utils.findRequiredViewAsType(source, R.id.receipt_limit_tv, "field 'mReceiptLimitTv'", TextView.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'mPayWayTv'", TextView.class);
    target.mInvoiceTv = Utils.findRequiredViewAsType(source, R.id.invoice_tv, "field 'mInvoiceTv'", TextView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
    target.mPhotoNumTv = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'mPhotoNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_info_layout, "field 'mPhotoInfoLayout' and method 'goLookPhotos'");
    target.mPhotoInfoLayout = Utils.castView(view, R.id.photo_info_layout, "field 'mPhotoInfoLayout'", RelativeLayout.class);
    photoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLookPhotos();
      }
    });
    // The remark, invoice and delivery rows have no field on the fragment, so they are only found,
    // not cast, and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.remark_info_layout, "method 'goRemarkActivity'");
    remarkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRemarkActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_info_layout, "method 'goInvoiceActivity'");
    invoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInvoiceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_good_info_layout, "method 'lookDistributionGood'");
    distributionGoodInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookDistributionGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Enforces single use: unbind nulls target at its end, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first so the fragment holds no view references once this returns.
    target.mSalerTv = null;
    target.mAreaTv = null;
    target.mRouteTv = null;
    target.mLevelTv = null;
    target.mChannelTv = null;
    target.mIsDirectlyValueTv = null;
    target.mTogetherStatusTv = null;
    target.mPhoneNumberTv = null;
    target.mPhoneIv = null;
    target.mContactTv = null;
    target.mAddressTv = null;
    target.mLocationTv = null;
    target.mDistanceTv = null;
    target.mDebtTv = null;
    target.mBookAmountTv = null;
    target.mCreditLimitTv = null;
    target.mReceiptLimitTv = null;
    target.mPayWayTv = null;
    target.mInvoiceTv = null;
    target.mRemarkTv = null;
    target.mPhotoNumTv = null;
    target.mPhotoInfoLayout = null;

    // Removing the listeners stops a late click on a view that outlives this binding from reaching
    // the fragment's handlers.
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    phoneIconView.setOnClickListener(null);
    phoneIconView = null;
    photoInfoView.setOnClickListener(null);
    photoInfoView = null;
    remarkInfoView.setOnClickListener(null);
    remarkInfoView = null;
    invoiceInfoView.setOnClickListener(null);
    invoiceInfoView = null;
    distributionGoodInfoView.setOnClickListener(null);
    distributionGoodInfoView = null;

    // Cleared last, so the guard above sees null only after every earlier step has run.
    this.target = null;
  }
}
