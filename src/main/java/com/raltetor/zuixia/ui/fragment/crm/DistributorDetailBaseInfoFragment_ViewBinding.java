/*
 * Binds the views of a distributor detail layout to fields of a DistributorDetailBaseInfoFragment
 * and routes clicks on six of those views to the fragment's handler methods. The constructor looks
 * up each required view in the source view by resource id and stores it on the target. Where a
 * handler is needed, it attaches a debouncing click listener and keeps its own reference to that
 * view so the listener can be removed later. unbind should run once, after construction: it nulls
 * every bound field on the target, detaches each listener and drops the target, so a second call
 * throws.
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

public class DistributorDetailBaseInfoFragment_ViewBinding<T extends DistributorDetailBaseInfoFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how unbind
   * detects that bindings were already cleared.
   */
  public T target;

  /**
   * Kept only so unbind can remove the click listener. The phone number text and the phone icon
   * both lead to callPhone.
   */
  public View phoneNumberView;

  public View phoneIconView;

  /**
   * These view references exist for listener removal. Except the photo layout, these layouts have
   * no field on the target, so this class holds the only reference to them.
   */
  public View photoInfoView;

  public View remarkInfoView;

  public View invoiceInfoView;

  public View distributionGoodInfoView;

  @UiThread
  public DistributorDetailBaseInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up in source and casts the result to the given class.
    // The quoted string only names the field for the failure message when the view is missing or
    // has the wrong type.
    target.mSalerTv = Utils.findRequiredViewAsType(source, R.id.customer_saler_tv, "field 'mSalerTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.customer_area_tv, "field 'mAreaTv'", TextView.class);
    target.mRouteTv = Utils.findRequiredViewAsType(source, R.id.customer_route_tv, "field 'mRouteTv'", TextView.class);
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mTargetLevelTv = Utils.findRequiredViewAsType(source, R.id.target_level_tv, "field 'mTargetLevelTv'", TextView.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.belong_channel_tv, "field 'mChannelTv'", TextView.class);
    target.mBelongDistributorTv = Utils.findRequiredViewAsType(source, R.id.belong_distributor_tv, "field 'mBelongDistributorTv'", TextView.class);
    target.mTogetherStatusTv = Utils.findRequiredViewAsType(source, R.id.together_status_tv, "field 'mTogetherStatusTv'", TextView.class);
    // A view that both fills a field and carries a handler is found once and then cast, so the
    // target and this class hold the same View instance.
    view = Utils.findRequiredView(source, R.id.phone_number_tv, "field 'mPhoneNumberTv' and method 'callPhone'");
    target.mPhoneNumberTv = Utils.castView(view, R.id.phone_number_tv, "field 'mPhoneNumberTv'", TextView.class);
    phoneNumberView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs. Each anonymous
    // listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    // A second entry point to callPhone, so tapping the icon behaves the same as tapping the
    // number.
    view = Utils.findRequiredView(source, R.id.phone_iv, "field 'mPhoneIv' and method 'callPhone'");
    target.mPhoneIv = Utils.castView(view, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    phoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.goLookPhotos();
      }
    });
    // This layout and the next two only need a click handler, so no field on the target is set for
    // them.
    view = Utils.findRequiredView(source, R.id.remark_info_layout, "method 'goRemarkActivity'");
    remarkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRemarkActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_info_layout, "method 'goInvoiceActivity'");
    invoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoiceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_good_info_layout, "method 'lookDistributionGood'");
    distributionGoodInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookDistributionGood();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a repeated call fails here with
    // IllegalStateException and the views below are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSalerTv = null;
    target.mAreaTv = null;
    target.mRouteTv = null;
    target.mCustomerLevelTv = null;
    target.mTargetLevelTv = null;
    target.mChannelTv = null;
    target.mBelongDistributorTv = null;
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

    // Every listener captures target. Removing the listeners before dropping the views stops those
    // views from calling into, or keeping a reference to, the fragment.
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

    // Cleared last, because this is the value the null check at the top of unbind tests.
    this.target = null;
  }
}
