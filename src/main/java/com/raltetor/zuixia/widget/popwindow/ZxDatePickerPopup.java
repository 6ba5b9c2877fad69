/*
 * A popup for choosing a date range, either from a grid of presets or with two date pickers.
 * setupContentView inflates and binds the layout and starts the range as today. While shown, the
 * popup is registered on EventBus, and each ChoiceGridEvent sets startTime and endTime from the
 * grid code and shows or hides the custom pickers. Confirm passes the pair to the listener and
 * dismisses, which also ends the registration.
 */
package com.raltetor.zuixia.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.zuixia.R;
import com.raltetor.zuixia.adapter.widget.ZxStatusChoiceGridAdapter;
import com.raltetor.zuixia.event.ChoiceGridEvent;
import com.raltetor.zuixia.lib.base.util.DateUtils;
import com.raltetor.zuixia.model.widget.ChoiceGridEntity;
import com.raltetor.zuixia.widget.CommonGridView;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.SCDatePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZxDatePickerPopup extends ZxBasePopWindow {

	@BindView(R.id.choice_date_gv)
	public CommonGridView 		   mChoiceDateGv;
	@BindView(R.id.start_date_tv)
	public TextView 		   mStartDateTv;

	@BindView(R.id.start_date_layout)
	public RelativeLayout mStartDateLayout;

	@BindView(R.id.end_date_tv)
	public TextView 		   mEndDateTv;

	@BindView(R.id.end_date_layout)
	public RelativeLayout mEndDateLayout;

	@BindView(R.id.confirm_tv)
	public TextView 		   mConfirmTv;

	public ZxStatusChoiceGridAdapter choiceGridAdapter;

	/**
	 * Built lazily on the first tap and then reused, so its initial date and range are fixed when
	 * it is created.
	 */
	public SCDatePicker startPicker;
	public SCDatePicker endPicker;

	/**
	 * Epoch milliseconds set by a preset or a picker. The empty "all" code sets both to 0.
	 */
	public long startTime;
	public long endTime;

	/**
	 * Read only when a picker is first built. hideDateRange resets both to 0.
	 */
	public long defaultStartTime = new Date().getTime();
	public long defaultEndTime = new Date().getTime();

	public OnDatePickerListener dateListener;

	public ZxDatePickerPopup(Context context) {
		super(context);
		init();
	}

	public ZxDatePickerPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZxDatePickerPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * setupContentView must run first, because setListeners attaches to views that only exist once
	 * the layout is bound.
	 */
	public final void init(){
		setupContentView();
		setListeners();
	}

	public static interface OnDatePickerListener {

		void onDatePicked(long startTime, long endTime);


		void onDatePickFailed();
	}

	/**
	 * Each code matches a branch in onEvent. The empty code means no date limit.
	 */
	public final List<ChoiceGridEntity> buildChoiceItems() {
		List<ChoiceGridEntity> dateItems = new ArrayList<>();

		ChoiceGridEntity allItem = new ChoiceGridEntity("全部", "");
		ChoiceGridEntity todayItem = new ChoiceGridEntity("今天", "today");
		ChoiceGridEntity yesterdayItem = new ChoiceGridEntity("昨天", "yesterday");
		ChoiceGridEntity weekItem = new ChoiceGridEntity("本周", "thisWeek");
		ChoiceGridEntity monthItem = new ChoiceGridEntity("本月", "thisMonth");
		ChoiceGridEntity otherItem = new ChoiceGridEntity("其他日期", "otherDate");

		dateItems.add(allItem);
		dateItems.add(todayItem);
		dateItems.add(yesterdayItem);
		dateItems.add(weekItem);
		dateItems.add(monthItem);
		dateItems.add(otherItem);
		return dateItems;
	}

	public final void setListeners(){
		//开始日期
		mStartDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap builds the picker. Later taps reopen the same instance.
				if(startPicker == null){
					startPicker = new SCDatePicker(mContext);
					startPicker.withType("yyyy/MM/dd")
							.withPickedDate(defaultStartTime)
							//日期限定范围
							.withPickedRange("1996/01/01", "2029/01/01")
							//日期选择的回调
							.withDatePickedListener(new SCDatePicker.OnDatePickedListener() {
								@Override
								public void onDatePicked(long timestamp, final String date) {
									startTime = timestamp;
									//获取所选日期
									mStartDateTv.setText(date);
								}
								@Override
								public void onDatePickFailed() {
									//日期选择失败
								}
							});
				}
				startPicker.show();
			}
		});

		//结束日期
		mEndDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(endPicker == null){
					endPicker = new SCDatePicker(mContext);
					endPicker.withType("yyyy/MM/dd")
							.withPickedDate(defaultEndTime)
							//日期限定范围
							.withPickedRange("1996/01/01", "2029/01/01")
							//日期选择的回调
							.withDatePickedListener(new SCDatePicker.OnDatePickedListener() {
								@Override
								public void onDatePicked(long timestamp, final String date) {
									endTime = timestamp;
									//获取所选日期
									mEndDateTv.setText(date);
								}
								@Override
								public void onDatePickFailed() {
									//日期选择失败
								}
							});
				}
				endPicker.show();
			}
		});

		//确定选择日期
		mConfirmTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, confirm does nothing and the popup stays open.
				if(dateListener != null){
					dateListener.onDatePicked(startTime, endTime);
					dismiss();
				}
			}
		});
	}

	/**
	 * 选择时间
	 * @param event
	 */
	@Subscribe
	public void onEvent(ChoiceGridEvent event){
		// "otherDate" matches none of these branches, so the previous range stays in place until a
		// picker sets it. Example: choosing "today" and then "otherDate" keeps today's range. An
		// unknown code also leaves the times unchanged, but it hides the pickers.
		String code = event.getCode();
		if(TextUtils.equals(code, "")){
			startTime = 0;
			endTime = 0;
		}else if(TextUtils.equals(code, "today")){
			startTime = DateUtils.getTodayBegin().getTime();
			endTime = DateUtils.getTodayEnd().getTime();
		}else if(TextUtils.equals(code, "yesterday")){
			startTime = DateUtils.getBeginOfYesterday().getTime();
			endTime = DateUtils.getEndOfYesterday().getTime();
		}else if(TextUtils.equals(code, "thisWeek")){
			startTime = DateUtils.getBeginDayOfWeek().getTime();
			endTime = DateUtils.getEndDayOfWeek().getTime();
		}else if(TextUtils.equals(code, "thisMonth")){
			startTime = DateUtils.getBeginDayOfMonth().getTime();
			endTime = DateUtils.getEndDayOfMonth().getTime();
		}
		// Any code other than "otherDate" hides the pickers and clears what they showed.
		if(TextUtils.equals(code, "otherDate")){
			//显示开始和结束时间选择
			showDateRange();
		}else{
			//隐藏开始和结束时间选择
			hideDateRange();
		}
	}

	/**
	 * Clears the shown dates and the picker defaults. startTime and endTime are left for onEvent
	 * to set.
	 */
	public final void hideDateRange(){
		mStartDateLayout.setVisibility(View.GONE);
		mEndDateLayout.setVisibility(View.GONE);

		mStartDateTv.setText("");
		mEndDateTv.setText("");

		//重置时间
		defaultStartTime = 0;
		defaultEndTime = 0;
	}

	public final void showDateRange(){
		mStartDateLayout.setVisibility(View.VISIBLE);
		mEndDateLayout.setVisibility(View.VISIBLE);
	}


	/**
	 * configContentView runs before binding, and binding must finish before mChoiceDateGv is used.
	 */
	public final void setupContentView() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_date_picker, null);
		configContentView(contentView);
		ButterKnife.bind(this, contentView);

		choiceGridAdapter = new ZxStatusChoiceGridAdapter(mContext, buildChoiceItems());
		mChoiceDateGv.setAdapter(choiceGridAdapter);
		// The grid shows "today" selected, and the range starts as today's until an event or pick
		// arrives.
		choiceGridAdapter.setSelected("today");
		startTime = DateUtils.getTodayBegin().getTime();
		endTime = DateUtils.getTodayEnd().getTime();
	}

	/**
	 * Same effect as withDatePickedListener, without the chaining.
	 */
	public void setOnDatePickerListener(OnDatePickerListener listener){
		this.dateListener = listener;
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		// Registration follows every show and dismiss always unregisters; showing again while
		// shown keeps the one registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Replaces the grid items. New codes only change the range if they match the codes onEvent
	 * checks.
	 */
	public ZxDatePickerPopup withData(List<ChoiceGridEntity> entities){
		choiceGridAdapter.setData(entities);
		return this;
	}

	public ZxDatePickerPopup withDatePickedListener(OnDatePickerListener listener){
		this.dateListener = listener;
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
	}
}
