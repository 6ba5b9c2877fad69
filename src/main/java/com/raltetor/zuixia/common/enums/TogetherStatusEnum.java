/*
 * Pairs each cooperation-status choice with its display label and the code sent for it.
 */
package com.raltetor.zuixia.common.enums;

/**
 * Cooperation status filter; All's empty code means no filter.
 */
public enum TogetherStatusEnum {
    All("全部", ""),
    TOGETHER("已合作", "TOGETHER"),
    NOT_TOGETHER("未合作", "NOT_TOGETHER"),
    ;

    public String name;
    public String code;

    TogetherStatusEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Use this rather than name(), because for All the two differ.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
