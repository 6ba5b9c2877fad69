package com.raltetor.zuixia.common.enums;

/**
 * Operations on an order. The code is the event type; the name is the button label, and screens
 * tell the operations apart by that label, so each name is distinct.
 */
public enum OrderOperateEnum {
    /**
     * Renaming a constant changes its event type code.
     */
    CANCEL_ORDER("取消订单"),
    CONFIRM_RECEIVE("确认收货"),
    COPY_ORDER_NO("复制订单号"),
    ;

    public String name;

    OrderOperateEnum(String name) {
        this.name = name;
    }

    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }
}
