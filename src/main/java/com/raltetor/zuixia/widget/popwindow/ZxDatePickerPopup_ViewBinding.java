/*
 * ButterKnife view binding for ZxDatePickerPopup. It looks up each of the six fields by id in the
 * inflated content and casts it to its declared type. unbind later nulls them again.
 */
package com.raltetor.zuixia.widget.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.widget.CommonGridView;

public class ZxDatePickerPopup_ViewBinding<T extends ZxDatePickerPopup> implements Unbinder {
  public T target;

  @UiThread
  public ZxDatePickerPopup_ViewBinding(T target, View source) {
    this.target = target;

    target.mChoiceDateGv = Utils.findRequiredViewAsType(source, R.id.choice_date_gv, "field 'mChoiceDateGv'", CommonGridView.class);
    target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'mStartDateTv'", TextView.class);
    target.mStartDateLayout = Utils.findRequiredViewAsType(source, R.id.start_date_layout, "field 'mStartDateLayout'", RelativeLayout.class);
    target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
    target.mEndDateLayout = Utils.findRequiredViewAsType(source, R.id.end_date_layout, "field 'mEndDateLayout'", RelativeLayout.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChoiceDateGv = null;
    target.mStartDateTv = null;
    target.mStartDateLayout = null;
    target.mEndDateTv = null;
    target.mEndDateLayout = null;
    target.mConfirmTv = null;

    this.target = null;
  }
}
