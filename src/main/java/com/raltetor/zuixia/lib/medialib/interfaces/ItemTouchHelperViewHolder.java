package com.raltetor.zuixia.lib.medialib.interfaces;

/**
 * <p>
 * 回调ViewHolder 的接口
 */
public interface ItemTouchHelperViewHolder {

    /**
     * item 被选中时的回调
    * */
    void onItemSelected();

    /**
     * item 选中状态清除时的回调
     * */
    void onItemClear();
}
