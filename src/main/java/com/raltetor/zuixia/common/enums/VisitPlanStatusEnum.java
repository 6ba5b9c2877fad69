package com.raltetor.zuixia.common.enums;

/**
 * Status of a visit plan; visitStatus is compared with both name() and getCode(), which are the
 * same.
 */
public enum VisitPlanStatusEnum {
    NOT_VISITED("未拜访"),
    VISITING("拜访中"),
    FINISH_VISIT("已拜访"),
    ;

    public String name;

    VisitPlanStatusEnum(String name) {
        this.name = name;
    }

    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }

    /**
     * The label of the status with this code, or "" for a null or unknown code.
     */
    public static String getNameByCode(String code) {
        for (VisitPlanStatusEnum status : values()) {
            // equals is called on the constant's code, never on the argument, so a null code gives
            // "" instead of throwing.
            if (status.getCode().equals(code)) {
                return status.getName();
            }
        }
        return "";
    }
}
