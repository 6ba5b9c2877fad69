package com.raltetor.zuixia.model;

/**
 * Paging fields of a list query, named as in the app's other query beans.
 */
public class PageBean {
    /**
     * Boxed, so an unset page number or page size stays null rather than 0.
     */
    public Integer pageNo;
    public Integer pageSize;
}
