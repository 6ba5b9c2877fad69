/*
 * Mutable record of four public text fields, with no behaviour or checks.
 */
package com.raltetor.zuixia.model.common;

public class OrderAction {
    public String action;
    public String actionDate;
    public String operator;
    public String reason;
}
