/*
 * Shows a dialog with a year wheel and a month wheel and reports the chosen date to an
 * OnFinishListener when the confirm view is clicked. Years run from maxYear down to minYear. The
 * month range depends on the year: it starts at minYearMonth in minYear, ends at the current
 * calendar month in maxYear, and is 1 to 12 otherwise. getYearIndex both maps a year to its wheel
 * position and recomputes minMonth and maxMonth, so it has to run before initMonths or
 * getMonthIndex. Limits and the starting date are read in onCreate, and the wheel listeners then
 * keep selectedYear and selectedMonth in step by parsing the displayed item text.
 */
package com.raltetor.zuixia.lib.baseview.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.lib.baseview.R;
import com.raltetor.zuixia.lib.baseview.common.BaseViewCons;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 自定义选择出生日期dialog
 */
public class FCBaseTimeSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * These are the same list objects the adapters hold, so clearing and refilling months also
     * changes what the current month adapter shows.
     */
    public ArrayList<Integer> years = new ArrayList<>();
    public ArrayList<Integer> months = new ArrayList<>();

    public WheelView yearWheel;
    public NumberWheelAdapter yearAdapter;

    public WheelView monthWheel;
    public NumberWheelAdapter monthAdapter;

    public TextView confirmButton;
    public TextView cancelButton;

    public Context context;

    /**
     * Field initializers run before the constructor body, so the constructor can read this to
     * default minYear to 20 years back.
     */
    public int selectedYear = getCurrentYear();
    public int selectedMonth = 1;
    public int selectedDay = 1;

    public int minYear;
    /**
     * Any value of 0 or less means no maximum was set; initYears then replaces it with the current
     * year.
     */
    public int maxYear = -1;
    public int minMonth;
    public int maxMonth;
    /**
     * This applies only to minYear; every other year's months start at 1.
     */
    private int minYearMonth = 1;

    public int selectedTextSize = 24;
    public int unselectedTextSize = 16;

    public OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onClick(int year, int month, int day);
    }

    public FCBaseTimeSelectDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        minYear = selectedYear - 20;
    }

    /**
     * Fills years in descending order, so index 0 is the newest year. For example, maxYear 2024
     * and minYear 2004 give 21 entries starting with 2024.
     */
    public void initYears() {
        int minYear = this.minYear;
        int maxYear = getCurrentYear();

        if (this.maxYear > 0) {
            maxYear = this.maxYear;
        } else {
            this.maxYear = getCurrentYear();
        }

        while (maxYear >= minYear) {
            years.add(maxYear--);
        }
    }

    /**
     * Produces minMonth through maxMonth inclusive. Both bounds must already be set by
     * getYearIndex for the intended year.
     */
    public void initMonths(int maxMonth) {
        months.clear();
        int minMonth = this.minMonth;
        while (minMonth <= maxMonth) {
            months.add(minMonth++);
        }
    }

    /**
     * Both buttons close the dialog, but only the confirm view reports the selection. The reported
     * day is selectedDay, which nothing in this class changes from 1.
     */
    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (onFinishListener != null) {
                onFinishListener.onClick(selectedYear, selectedMonth, selectedDay);
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselib_dialog_select_time);

        yearWheel = (WheelView) findViewById(R.id.baseview_wv_story_year);
        monthWheel = (WheelView) findViewById(R.id.baseview_wv_story_month);
        confirmButton = (TextView) findViewById(R.id.baseview_tv_story_dialog_time_sure);
        cancelButton = (TextView) findViewById(R.id.baseview_tv_story_dialog_time_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // This must come before any getYearIndex call, because it resolves a default maxYear of -1
        // to the current year.
        initYears();

        // If selectedYear is out of range, getYearIndex resets it to maxYear and returns 0, so the
        // call on the next line lands on the same position.
        yearAdapter = new NumberWheelAdapter(context, years, getYearIndex(selectedYear), selectedTextSize, unselectedTextSize);
        yearAdapter.setUnit("年");
        yearWheel.setVisibleItems(3);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex(selectedYear));

        // maxMonth was just set by getYearIndex for selectedYear, so the month list matches that
        // year.
        initMonths(maxMonth);

        monthAdapter = new NumberWheelAdapter(context, months, getMonthIndex(selectedMonth), selectedTextSize, unselectedTextSize);
        monthAdapter.setUnit("月");
        monthWheel.setVisibleItems(3);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex(selectedMonth));

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, yearAdapter);

                // set selectedYear
                String yearNum = currentText.replaceAll("[^0-9]", "");
                // The item text is the number followed by the unit, such as "2020年", and stripping
                // non-digits recovers 2020.
                selectedYear = Integer.parseInt(yearNum);
                // Called for its side effect: it sets minMonth to 1 (or the minimum month in minYear)
                // and maxMonth to the current month (for maxYear) or 12, which initMonths reads next.
                getYearIndex(selectedYear);

                // 当年变化后现初始化月份
                initMonths(maxMonth);
                // Index 0 is read on the assumption that minMonth does not exceed maxMonth, so
                // months is not empty.
                selectedMonth = months.get(0);

                // A new adapter is built at index 0 because the previous month position may not
                // exist in the new year's range.
                monthAdapter = new NumberWheelAdapter(context, months, 0, selectedTextSize, unselectedTextSize);
                monthAdapter.setUnit("月");
                monthWheel.setVisibleItems(3);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
            }
        });

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies the selected text size once scrolling settles, because the text views
                // shown may have changed while the wheel moved.
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, yearAdapter);
            }

            @Override
            public void onScrollingDoing(WheelView wheel, int delta, float percent) {

            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, monthAdapter);

                // set selectedMonth
                String monthNum = currentText.replaceAll("[^0-9]", "");
                // The item text "5月" parses to 5. The getMonthIndex call that follows only counts
                // a position, and its result is not used.
                selectedMonth = Integer.parseInt(monthNum);
                getMonthIndex(selectedMonth);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightItem(currentText, monthAdapter);
            }

            @Override
            public void onScrollingDoing(WheelView wheel, int delta, float percent) {

            }
        });
    }

    public void setBirthdayListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Falls back to the current date when the string is empty or cannot be parsed.
     */
    public void setDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(toMillisString(date))) {
            long millis = Long.parseLong(toMillisString(date));
            calendar.setTimeInMillis(millis);
        }
        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Returns epoch milliseconds as text, or an empty string when the input is empty or
     * BaseViewCons.FORMAT_M cannot parse it.
     */
    public final String toMillisString(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {//时间字符串为空
            return "";
        }
        try {
            return "" + BaseViewCons.FORMAT_M.parse(dateStr).getTime();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Before onCreate this only stores the values, which onCreate later turns into wheel
     * positions. After onCreate it updates highlighting and the adapters' current index.
     */
    public void setDate(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;

        if (year == maxYear) {
            maxMonth = getCurrentMonth();
        } else {
            maxMonth = 12;
        }

        if (yearAdapter != null) {
            // The year index is computed first because getYearIndex resets minMonth and maxMonth,
            // which getMonthIndex then relies on.
            highlightIndex(getYearIndex(year), yearAdapter);
            highlightIndex(getMonthIndex(month), monthAdapter);
            yearAdapter.setCurrentIndex(getYearIndex(year));
            monthAdapter.setCurrentIndex(getMonthIndex(month));
        }
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    /**
     * The month bound takes effect only for minYear and only at the next onCreate or year change.
     */
    public void setMinValues(int minYear, int minMonth) {
        this.minYear = minYear;
        this.minYearMonth = minMonth;
    }

    public void setMinValues(long minTimestamp) {
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(minTimestamp);

        minYear = minCalendar.get(Calendar.YEAR);
        // The 1 is added because Calendar.MONTH is zero-based.
        minYearMonth = minCalendar.get(Calendar.MONTH) + 1;
    }

    public final int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public final int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The index is the distance from this.maxYear. For example, with maxYear 2024 the year 2020
     * gives 4. Inside the first if, maxYear still means the field, because the local variable is
     * declared later.
     */
    public final int getYearIndex(int year) {
        if (year == maxYear) {
            maxMonth = getCurrentMonth();
        } else {
            maxMonth = 12;
        }

        // The lower month bound is raised only in the earliest allowed year.
        minMonth = year == minYear ? minYearMonth : 1;

        if (year >= minYear && year <= this.maxYear) {
            int i = 0;
            int maxYear = this.maxYear;
            while (maxYear >= minYear) {
                if (maxYear == year) {
                    break;
                }
                maxYear--;
                i++;
            }
            return i;
        } else {
            // 超出年份范围
            selectedYear = this.maxYear;
            return 0;
        }
    }

    /**
     * Counts the offset from minMonth. For example, with minMonth 3 the month 5 gives 2. A month
     * outside the range makes the loop run out, and it then returns the number of months in the
     * range.
     */
    public final int getMonthIndex(int month) {
        int i = 0;
        int minMonth = this.minMonth;
        while (minMonth <= maxMonth) {
            if (month == minMonth) {
                break;
            }
            minMonth++;
            i++;
        }
        return i;
    }

    /**
     * Uses a position in the adapter's text view list rather than comparing text.
     */
    public final void highlightIndex(int i, NumberWheelAdapter adapter) {
        int childCount = adapter.getTextViews().size();
        for (int k = 0; k < childCount; k++) {
            TextView tv = (TextView) adapter.getTextViews().get(k);
            if (i == k) {
                tv.setTextSize(selectedTextSize);
            } else {
                tv.setTextSize(unselectedTextSize);
            }
        }
    }

    /**
     * Compares the full text including the unit, so itemText must come from getItemText.
     */
    public final void highlightItem(String itemText, NumberWheelAdapter adapter) {
        int childCount = adapter.getTextViews().size();
        for (int k = 0; k < childCount; k++) {
            TextView tv = (TextView) adapter.getTextViews().get(k);
            if (itemText.equals(tv.getText().toString())) {
                tv.setTextSize(selectedTextSize);
            } else {
                tv.setTextSize(unselectedTextSize);
            }
        }
    }

    /**
     * This is an inner class rather than a static one, so each instance holds its dialog.
     */
    public class NumberWheelAdapter extends AbstractWheelTextAdapter {
        public ArrayList<Integer> items = new ArrayList<>();
        public String unit = "";

        public NumberWheelAdapter(Context context, ArrayList<Integer> items, int current, int selectedSize, int unselectedSize) {
            super(context, R.layout.baselib_item_time_year, 0, current, selectedSize, unselectedSize);
            // This stores a reference to the caller's list rather than a copy.
            this.items = items;
            setItemTextResource(R.id.baselib_tempValue);
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Appends the unit, which the change listeners strip off again with the non-digit
            // regex.
            return String.valueOf(items.get(index)) + unit;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
