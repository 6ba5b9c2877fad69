/*
 * Shared compile-time constants: fallback error messages, placeholder strings for missing values,
 * a page size, keys for passing ids and query text, keys for stored preferences, an input length
 * limit and channel identifiers.
 */
package com.raltetor.zuixia.common;

public class Constant {
    /**
     * The int and its string form both hold -1, so a change to one has to be made to the other.
     */
    public static final int EXCEPTION_INT = -1;
    public static final String EXCEPTION_INT_STR = "-1";
    public static final String MSG_UNKNOWN_ERROR = "服务器开小差了，请重试";
    public static final String MSG_SERVER_ERROR = "服务器开小差了";
    public static final String EMPTY_STR = "";
    public static final String HENG_NO = "—";
    public static final String DIVIDER = "|";
    public static final String TEMP_NO = "暂无";
    public static final String TEMP_NO_REMARK = "暂无备注";
    public static final String TEMP_NO_ADDRESSS = "暂无地址";
    public static final String TEMP_NO_NAME = "暂无名称";
    /**
     * Page size of 10.
     */
    public static final int KEY_PAGE_SIZE = 10;
    public static final String QUERY = "query";
    public static final String GOOD_ID = "goodId";
    public static final String ENTER_TYPE = "enterType";

    public static final String CHOICE_BEAN = "choiceBean";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String COMPANY_ID = "companyId";
    public static final String CUSTOMER_ID = "customerId";
    public static final String ORDER_ID = "orderId";
    /**
     * The constant's name is spelled VISITE but its value is "visitRecordId", and code that reads
     * the key sees only the value.
     */
    public static final String VISITE_RECORD_ID = "visitRecordId";
    public static final String RECEIPT_ID = "receiptId";

    //sp存储的key
    public static final String PREF_USER_INFO = "loginInfo";
    public static final String PREF_CHOOSE_SALER_SEARCH_HISTORY = "chooseSalerSearchHistory";
    public static final String PREF_LOGIN_LIST = "loginList";
    public static final String PREF_CUSTOMER_STORE_SEARCH_HISTORY = "storeSearchHistory";
    public static final String PREF_CUSTOMER_DISTRIBUTOR_SEARCH_HISTORY = "distributorSearchHistory";
    public static final String PREF_VISIT_PLAN_SEARCH_HISTORY = "visitPlanSearchHistory";
    public static final String PREF_SALE_ORDER_SEARCH_HISTORY = "saleOrderSearchHistory";

    /**
     * Maximum input length of 60.
     */
    public static final int LIMIT_INPUT_LENGTH = 60;


    /**
     * Channel identifiers. kmwq_vivo and ltdh_b each begin with another channel's value, so only
     * an exact comparison tells them apart.
     */
    public static final String CHANNEL_ZUIXIA = "zuixia";
    public static final String CHANNEL_KM = "kmwq";
    public static final String CHANNEL_KM_VIVO = "kmwq_vivo";
    public static final String CHANNEL_LT = "ltdh";
    public static final String CHANNEL_LT_B = "ltdh_b";
    public static final String CHANNEL_MY = "mywq";
}
