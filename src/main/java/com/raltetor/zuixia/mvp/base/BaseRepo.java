/*
 * Contract for a data source whose pending requests can all be cancelled in one call.
 */
package com.raltetor.zuixia.mvp.base;

public interface BaseRepo {

    void cancel();
}
