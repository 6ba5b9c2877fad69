/*
 * Shared string keys, a Realm file name, an empty-string constant and a page size of 20 used
 * across the library.
 */
package com.raltetor.zuixia.lib.base.common;

public class BaseLibConstant {
    //上级页面请求类型
    public static String ENTER_TYPE = "enter_type";
    //车主还是客户返回地址传递key
    public static final String CAR_OR_CUSTOMER_LOCATION = "car_location";
    /**
     * Unlike most keys here, this field and ENTER_TYPE are not final, so any code can reassign
     * them at runtime.
     */
    public static String CAR_OR_CUSTOMER_LOCATION_ENTER_TYPE = "car_or_customer_location_enter_type";
    public static final String sRealmName = "dfc.realm";

    public static final String CITY_CODE = "city_code";
    public static final String CITY_NAME = "city_name";
    public static final String PROVINCE_CODE = "province_code";
    public static final String PROVINCE_NAME = "province_name";
    public static final String EMPTY_STR = "";
    public static final int KEY_PAGE_SIZE = 20;
}
