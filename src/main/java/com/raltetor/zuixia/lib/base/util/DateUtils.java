package com.raltetor.zuixia.lib.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the server takes them ("yyyy-MM-dd HH:mm:ss") and the bounds of today, yesterday,
 * this week (Monday to Sunday) and this month in local time. A bound's end is the last
 * millisecond of its day.
 */
public class DateUtils {
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        // A new formatter per call because SimpleDateFormat is not thread-safe; times are in the
        // device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 0 or less stands for "no bound" (the date filter's "all") and gives null, so the field is
     * left out of a request.
     */
    public static String parseStampTimeToDateYmdHms(long timeStamp) {
        return timeStamp <= 0 ? null : format(YMD_HMS, new Date(timeStamp));
    }

    public static String getCurrentDataYmdHms() {
        return format(YMD_HMS, new Date());
    }

    public static String getCurrentDateYmdHm() {
        return format(YMD_HM, new Date());
    }

    /**
     * "2024-03-05 09:30" gives "09:30"; a text that is no such date comes back as it is.
     */
    public static String getHmFromYmdHm(String ymdHm) {
        try {
            // Parsing is lenient and ignores trailing text, so "2024-03-05 09:30:45" gives
            // "09:30". A null text throws NullPointerException instead of coming back.
            return format("HH:mm", new SimpleDateFormat(YMD_HM, Locale.CHINA).parse(ymdHm));
        } catch (ParseException e) {
            return ymdHm;
        }
    }

    /**
     * "2024-03-05 09:30" gives "2024-03-05 09:30:00"; a text that is no such date comes back as
     * it is.
     */
    public static String parseYmdHmToYmdHms(String ymdHm) {
        try {
            // Lenient parsing rolls days over: "2024-02-30 09:30" gives "2024-03-01 09:30:00".
            return format(YMD_HMS, new SimpleDateFormat(YMD_HM, Locale.CHINA).parse(ymdHm));
        } catch (ParseException e) {
            return ymdHm;
        }
    }

    /** Today's calendar moved by days and set to the start (00:00:00.000) or end of that day. */
    private static Calendar day(int days, boolean end) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries over month and year ends: from 1 March, -1 lands on the
        // last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The time is set after the day move so the move cannot shift the date; an end of
        // 23:59:59.999 is one millisecond before the next day.
        calendar.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        calendar.set(Calendar.MINUTE, end ? 59 : 0);
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, end ? 999 : 0);
        return calendar;
    }

    public static Date getTodayBegin() {
        return day(0, false).getTime();
    }

    public static Date getTodayEnd() {
        return day(0, true).getTime();
    }

    public static Date getBeginOfYesterday() {
        return day(-1, false).getTime();
    }

    public static Date getEndOfYesterday() {
        return day(-1, true).getTime();
    }

    /** Days from this week's Monday to today: Monday 0, Sunday 6. */
    private static int daysSinceMonday() {
        // Calendar numbers Sunday 1 to Saturday 7: Monday (2+5)%7 is 0, Sunday (1+5)%7 is 6. The
        // locale's first day of the week plays no part.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static Date getBeginDayOfWeek() {
        return day(-daysSinceMonday(), false).getTime();
    }

    public static Date getEndDayOfWeek() {
        // On Sunday 6 - 6 is 0, so the end is today; on Monday it is six days ahead.
        return day(6 - daysSinceMonday(), true).getTime();
    }

    public static Date getBeginDayOfMonth() {
        // On the 17th this moves back 16 days, to the 1st.
        return day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH), false).getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar today = Calendar.getInstance();
        // On the 17th of a 30-day month this moves ahead 13 days, to the 30th; getActualMaximum
        // gives 28 or 29 for February.
        return day(today.getActualMaximum(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH), true).getTime();
    }
}
