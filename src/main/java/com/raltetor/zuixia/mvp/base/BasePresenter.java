/*
 * Lets the owner of a view tell its presenter to let go of that view.
 */
package com.raltetor.zuixia.mvp.base;

public interface BasePresenter {

    void detachFromView();
}
