package com.raltetor.zuixia.common.enums;

/**
 * Status of a visit record. The code is the constant's name, except ALL, whose empty code is the
 * "all" choice of the filter.
 */
public enum VisitRecordStatusEnum {
    ALL("全部", ""),
    VISITING("拜访中", "VISITING"),
    LOSE_VISIT("失访", "LOSE_VISIT"),
    FINISH_VISIT("已完成", "FINISH_VISIT"),
    ;

    public String name;
    public String code;

    VisitRecordStatusEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The label of the status with this code, or "" for a null or unknown code.
     */
    public static String getNameByCode(String code) {
        for (VisitRecordStatusEnum status : values()) {
            // equals is called on the constant's code, so a null argument gives "" without
            // throwing; an empty code matches ALL and gives its label, not "".
            if (status.getCode().equals(code)) {
                return status.getName();
            }
        }
        return "";
    }
}
