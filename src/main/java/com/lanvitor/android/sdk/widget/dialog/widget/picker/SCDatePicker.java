/*
 * Builds a bottom-sheet date dialog from the shared picker layout, adding year, month and day
 * wheels to its row. show parses the range and the initial date, fills the year wheel, then calls
 * select to put the wheels on the clamped date. Any wheel change calls syncWheels, which rebuilds
 * a date from the three positions and sends it back through select. mStart, mEnd and mStartYear
 * are set only in show, so the with-methods take effect on the next show.
 */
package com.lanvitor.android.sdk.widget.dialog.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanvitor.android.sdk.widget.R;
import com.lanvitor.android.sdk.widget.dialog.widget.picker.impl.SCWheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with year, month and day wheels. Dates given as text are read with the pattern of
 * withType, and the picked day is reported as the time of its start and as text in that pattern.
 * The wheels never leave the range: a day scrolled past either end springs back to it.
 */
public class SCDatePicker extends Dialog {

    public interface OnDatePickedListener {
        void onDatePicked(long timestamp, String date);

        /** A date handed in as text could not be read with the pattern; the picker stays closed. */
        void onDatePickFailed();
    }

    private final SCWheelPicker mYearWheel;
    private final SCWheelPicker mMonthWheel;
    private final SCWheelPicker mDayWheel;
    /**
     * The default pattern, also used to format the date reported on confirm.
     */
    private String mType = "yyyy-MM-dd";
    /**
     * Read only when mPickedDate is null; the default 0 means today.
     */
    private long mPickedTime;
    private String mPickedDate;
    private String mStartDate;
    private String mEndDate;
    /**
     * Range bounds as millis of local day starts, recomputed on each show.
     */
    private long mStart;
    private long mEnd;
    /**
     * Year wheel position 0 is this year, so position p means mStartYear + p.
     */
    private int mStartYear;
    private OnDatePickedListener mListener;

    public SCDatePicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mYearWheel = addWheel(context);
        mMonthWheel = addWheel(context);
        mDayWheel = addWheel(context);
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Month positions 0 to 11 equal the Calendar.MONTH values, so no offset is needed when
            // reading or setting them.
            months.add(String.format(Locale.CHINA, "%02d月", i));
        }
        mMonthWheel.setData(months);
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // syncWheels re-reads and clamps the wheels, so the reported day is always inside
                // the range.
                long picked = syncWheels();
                if (mListener != null) {
                    mListener.onDatePicked(picked, new SimpleDateFormat(mType, Locale.CHINA).format(picked));
                }
            }
        });
    }

    /**
     * Each wheel takes an equal share of the row (width 0, weight 1). Any change resyncs all three
     * wheels: moving the month from 01 to 02 while the day shows 31日 clamps the day to 28 or 29
     * and rebuilds the day wheel.
     */
    private SCWheelPicker addWheel(Context context) {
        SCWheelPicker wheel = new SCWheelPicker(context, null);
        ((ViewGroup) findViewById(R.id.ll_picker_wheels)).addView(wheel,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                syncWheels();
            }
        });
        return wheel;
    }

    /** The pattern of every date given or reported as text, e.g. "yyyy/MM/dd". */
    public SCDatePicker withType(String type) {
        mType = type;
        return this;
    }

    /**
     * Parsed only in show, with whatever pattern is set then. It wins over an earlier timestamp,
     * and a later withPickedDate(long) clears it.
     */
    public SCDatePicker withPickedDate(String date) {
        mPickedDate = date;
        return this;
    }

    /** 0 or less opens on today. */
    public SCDatePicker withPickedDate(long timestamp) {
        mPickedDate = null;
        mPickedTime = timestamp;
        return this;
    }

    /**
     * Either end may be null to keep the default 1900 or 2100 bound; the text is parsed only in
     * show.
     */
    public SCDatePicker withPickedRange(String start, String end) {
        mStartDate = start;
        mEndDate = end;
        return this;
    }

    public SCDatePicker withDatePickedListener(OnDatePickedListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void show() {
        long picked;
        try {
            // Without a range the wheel runs from 1900 to 2100.
            mStart = mStartDate == null ? day(1900, 0, 1) : parse(mStartDate);
            mEnd = mEndDate == null ? day(2100, 11, 31) : parse(mEndDate);
            // Bad text throws ParseException and aborts the show. A timestamp is cut to the start
            // of its day.
            picked = mPickedDate != null ? parse(mPickedDate)
                    : dayStart(mPickedTime > 0 ? mPickedTime : System.currentTimeMillis());
        } catch (ParseException e) {
            if (mListener != null) {
                mListener.onDatePickFailed();
            }
            return;
        }
        // Years run from the start year to the later of the two bounds, so a reversed range still
        // yields at least one year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStart);
        mStartYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(Math.max(mStart, mEnd));
        List<String> years = new ArrayList<>();
        for (int year = mStartYear; year <= calendar.get(Calendar.YEAR); year++) {
            years.add(year + "年");
        }
        mYearWheel.setData(years);
        // select must follow setData, because setData sets the wheel bounds and setting the
        // position is clamped to those bounds.
        select(picked);
        super.show();
    }

    private long parse(String date) throws ParseException {
        // Cutting to the day start lets range comparisons work per whole day.
        return dayStart(new SimpleDateFormat(mType, Locale.CHINA).parse(date).getTime());
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * month is zero-based as in Calendar, so day(2100, 11, 31) is 31 December. clear() zeroes the
     * time fields, giving local midnight.
     */
    private static long day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Reads the wheels (a day past the month's end becomes its last day), brings the date into the
     * range, sets the wheels to it and returns it.
     */
    private long syncWheels() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day is first set to 1 so that getActualMaximum sees the chosen year and month.
        // Setting the wheel's day directly could roll over, for example 31 in April becoming 1
        // May.
        calendar.set(mStartYear + mYearWheel.getCurrentItemPosition(), mMonthWheel.getCurrentItemPosition(), 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mDayWheel.getCurrentItemPosition() + 1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return select(calendar.getTimeInMillis());
    }

    private long select(long time) {
        // Clamps into [mStart, mEnd]; if mEnd is before mStart, the result is always mStart.
        time = Math.max(mStart, Math.min(mEnd, time));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mYearWheel.setSelectedItemPosition(calendar.get(Calendar.YEAR) - mStartYear);
        mMonthWheel.setSelectedItemPosition(calendar.get(Calendar.MONTH));
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day list is rebuilt only when the month length changes, for example from 31 to 30,
        // which also resets the day wheel's bounds.
        if (mDayWheel.getData().size() != days) {
            List<String> dayNames = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                dayNames.add(String.format(Locale.CHINA, "%02d日", i));
            }
            mDayWheel.setData(dayNames);
        }
        // Set after the rebuild so the position fits the new bounds.
        mDayWheel.setSelectedItemPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        return time;
    }
}
