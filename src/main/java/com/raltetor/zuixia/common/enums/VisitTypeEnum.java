package com.raltetor.zuixia.common.enums;

/**
 * Visit types, stored by the server under the constant's name.
 */
public enum VisitTypeEnum {
    VISIT_PLAN("计划拜访"),
    VISIT_PLAN_LOOP("循环计划拜访"),
    ;

    public String name;

    VisitTypeEnum(String name) {
        this.name = name;
    }

    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }

    /**
     * The label of the type named enumName, or "" for an unknown name.
     */
    public static String getNameByEnumName(String enumName) {
        for (VisitTypeEnum type : values()) {
            // Matches the constant's name, not its label, and is case-sensitive; a null enumName
            // matches nothing and gives "".
            if (type.name().equals(enumName)) {
                return type.getName();
            }
        }
        return "";
    }
}
