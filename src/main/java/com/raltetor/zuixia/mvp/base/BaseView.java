/*
 * Lets a presenter hand itself to its view, as CreateStorePresenter does in its constructor.
 */
package com.raltetor.zuixia.mvp.base;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
