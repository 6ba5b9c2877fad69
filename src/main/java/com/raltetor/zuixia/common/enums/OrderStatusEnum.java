/*
 * Order states, each with a label and a numeric code grouped by hundreds: 100 means all, 1xx
 * covers audit and cancel, 2xx covers goods handling and 3xx covers payment.
 */
package com.raltetor.zuixia.common.enums;

public enum OrderStatusEnum {
    ALL("全部", 100),
    WAITING_AUDIT("待审核", 101),
    WAITING_PREPARE_GOODS("待配货", 201),
    WAITING_SHIPPING_GOODS("待发货", 202),
    WAITING_RECEIVE_GOODS("待收货", 203),
    RECEIVED_GOODS("已收货", 204),

    WAITING_RECEIVE_PAYMENT("待收款", 301),
    PART_RECEIVE_PAYMENT("部分收款", 302),
    ALL_RECEIVE_PAYMENT("全部收款", 303),
    /**
     * CANCELED is declared last but its code is 102, so ordinal order and code order differ.
     */
    CANCELED("已取消", 102),
    ;

    public String name;
    public Integer code;

    OrderStatusEnum(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Both setters change the enum constant itself, which every user of it shares.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
