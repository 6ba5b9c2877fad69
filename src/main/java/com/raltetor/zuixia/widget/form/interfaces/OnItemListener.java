package com.raltetor.zuixia.widget.form.interfaces;

import android.view.View;

/**
 * Item-level callbacks raised by one component.
 */
public interface OnItemListener {
    /**
     * Item click callback
     * @param itemView Current view object
     */
    void onClick(View itemView);

    /**
     * Item value change callback
     * @param value Input value
     * @param <T> Return type when getting value
     */
    <T> void onChange(T value);
}
