/*
 * Shared China-locale date formatters for year-month, year-month-day, and year-month-day with
 * 24-hour hours and minutes.
 */
package com.raltetor.zuixia.lib.baseview.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BaseViewCons {

    public static SimpleDateFormat FORMAT_M = new SimpleDateFormat("yyyy-MM", Locale.CHINA); //年月
    public static SimpleDateFormat FORMAT_M_D = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); // 年月日
    public static SimpleDateFormat FORMAT_M_D_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);  //年月日时分
}
