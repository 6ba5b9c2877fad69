package com.raltetor.zuixia.common.enums;

/**
 * Shelf status of a good, compared by name() with the server's goodStatus.
 */
public enum GoodStatusEnum {
    OFF("已下架"),
    ;

    public String name;

    GoodStatusEnum(String name) {
        this.name = name;
    }

    /**
     * Same as name(); renaming OFF changes the match with goodStatus.
     */
    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }
}
