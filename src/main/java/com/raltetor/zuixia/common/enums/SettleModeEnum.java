package com.raltetor.zuixia.common.enums;

/**
 * Settle modes (pay ways); the code sent to the server is the constant's name.
 */
public enum SettleModeEnum {
    PAY_AFTER_GOODS_REACH("货到付款"),
    SETTLE_REGULARLY("定期结算"),
    PAY_OFFLINE("线下支付"),
    ;

    public String name;

    SettleModeEnum(String name) {
        this.name = name;
    }

    /**
     * Renaming a constant changes the code sent to the server; the label can change freely.
     */
    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }
}
