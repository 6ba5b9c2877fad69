package com.raltetor.zuixia.common.enums;

/**
 * Customer types. The code is the constant's name, except ALL, whose empty code is what the choice
 * grids and lists treat as "all".
 */
public enum CustomerTypeEnum {
    /**
     * The empty code, not the name ALL, is what marks "all".
     */
    ALL("全部", ""),
    TERMINAL_SHOP("终端", "TERMINAL_SHOP"),
    PROXY("经销商", "PROXY"),
    ;

    public String name;
    /**
     * Code equals name() for every constant but ALL.
     */
    public String code;

    CustomerTypeEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
