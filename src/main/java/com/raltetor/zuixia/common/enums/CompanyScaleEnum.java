package com.raltetor.zuixia.common.enums;

/**
 * Company size bands offered when a company is created; the code sent to the server is the
 * constant's own name.
 */
public enum CompanyScaleEnum {
    scale1("1-20人"),
    scale2("21-50人"),
    scale3("51-100人"),
    scale4("101-200人"),
    scale5("201-500人"),
    scale6("501-1000人"),
    scale7("1000人以上"),
    ;

    public String name;

    CompanyScaleEnum(String name) {
        this.name = name;
    }

    /**
     * The code is the constant name, e.g. scale3 sends "scale3"; renaming a constant changes what
     * is sent.
     */
    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }
}
