/*
 * A one-method callback interface, so a lambda or an anonymous class can implement it.
 */
package com.raltetor.zuixia.lib.medialib.listener;

public interface LastOrNextStepListener {

    /**
     * 返回到上一页或下一页的回调
     */
    void lastOrNext();
}
