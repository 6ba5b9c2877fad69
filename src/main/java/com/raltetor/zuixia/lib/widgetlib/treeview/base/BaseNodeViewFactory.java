package com.raltetor.zuixia.lib.widgetlib.treeview.base;

import android.view.View;

/**
 * 此类是个抽象的类，不同的业务需求去实现此类，然后即可获得对应层级的布局构造类
 *
 */
public abstract class BaseNodeViewFactory {
    /**
     * 获取对象的布局View构造类
     */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
    /**
     * 获取选择模式
     */
    public abstract String getSelectMode();
}
