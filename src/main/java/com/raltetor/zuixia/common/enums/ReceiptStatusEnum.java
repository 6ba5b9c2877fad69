package com.raltetor.zuixia.common.enums;

/**
 * Receipt statuses; name() is sent, while ALL's empty code is the "all" item of the status list.
 */
public enum ReceiptStatusEnum {
    /**
     * Empty code for the "all" item; the other constants use their own name as code.
     */
    ALL("全部", ""),
    PENDING_AUDIT("待审批", "PENDING_AUDIT"),
    AUDITED("审核通过", "AUDITED"),
    REFUSED("被驳回", "REFUSED"),
    ;

    public String name;
    public String code;

    ReceiptStatusEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Differs from name() only for ALL.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
