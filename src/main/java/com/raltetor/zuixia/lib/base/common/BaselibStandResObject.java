/*
 * Plain holder for a response with a boolean data flag and untyped page and rows values; data is
 * false and page and rows are null until set.
 */
package com.raltetor.zuixia.lib.base.common;

public class BaselibStandResObject {


    public boolean data;
    public Object page;
    public Object rows;


    public Object getPage() {
        return page;
    }

    public Object getRows() {
        return rows;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }
}
