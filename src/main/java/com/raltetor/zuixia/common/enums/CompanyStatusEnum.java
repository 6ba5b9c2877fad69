/*
 * Company membership states with display labels. getName returns the label, while Enum.name()
 * returns the identifier, such as N_OFFICE.
 */
package com.raltetor.zuixia.common.enums;

public enum CompanyStatusEnum {
    N_OFFICE("在职"),
    WAIT_AUDIT("等待审核"),
    NOT_RELATED("未关联"),
    ;

    CompanyStatusEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String name;
}
