package com.raltetor.zuixia.common.enums;

/**
 * Role of the user in a company. The server's roleCode is compared both with getCode() and with
 * name(), so the two are the same.
 */
public enum RoleTypeEnum {
    STAFF("业务员"),
    ADMIN("管理员"),
    FOUNDER("创建者"),
    ;

    public String name;

    RoleTypeEnum(String name) {
        this.name = name;
    }

    /**
     * Must stay equal to name(), since roleCode is compared with both.
     */
    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }
}
