package com.raltetor.zuixia.common.enums;

/**
 * Invoice types; the server's invoiceType is compared with name(), and getCode() is the same
 * value.
 */
public enum InvoiceTypeEnum {
    NO_INVOICE("不需要发票"),
    NORMAL_INVOICE("普通发票"),
    SPECIAL_INVOICE("增值税专用发票"),
    ;

    public String name;

    InvoiceTypeEnum(String name) {
        this.name = name;
    }

    /**
     * Same string as name(), so renaming a constant changes what matches the server's invoiceType.
     */
    public String getCode() {
        return name();
    }

    public String getName() {
        return name;
    }

    /**
     * The label of the type with this code, or "—" for a null or unknown code.
     */
    public static String getNameByCode(String code) {
        for (InvoiceTypeEnum type : values()) {
            // equals is called on the constant's code, so a null argument matches nothing and
            // falls through.
            if (type.getCode().equals(code)) {
                return type.getName();
            }
        }
        return "—";
    }
}
