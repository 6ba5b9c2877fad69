package com.raltetor.zuixia.lib.baseview.widget.wheelview;

/**
 * Wheel scrolled listener interface
 * <p>滚动监听接口
 * <li>onScrollingStarted()方法会在滚动开始时被调用
 * <li>onScrollingFinished() 方法会在滚动完成时被调用
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始的回调函数
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动正在进行中的回调函数
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingDoing(WheelView wheel, int scrollY,float move);

    /**
     * 滚动完成的回调函数
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
