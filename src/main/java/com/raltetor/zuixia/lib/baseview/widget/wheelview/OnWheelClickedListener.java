package com.raltetor.zuixia.lib.baseview.widget.wheelview;

/**
 * 当 轮子固定不动时，如果有item被点击则会触发的监听器
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
