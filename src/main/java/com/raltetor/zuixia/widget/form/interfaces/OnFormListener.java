package com.raltetor.zuixia.widget.form.interfaces;

import com.raltetor.zuixia.widget.form.model.ItemProperty;

/**
 * Form-level callbacks that also pass the item's property and component, so one listener can serve
 * many items.
 */
public interface OnFormListener {
    /**
     * Item click callback when triggered
     * @param property Item property
     * @param itemView Item view object
     */
    void onClick(ItemProperty property, IComponent itemView);

    /**
     * Item value change callback
     * @param value Value object
     * @param property Item property
     * @param itemView Item view object
     * @param <T> Specific type
     */
    <T> void onChange(T value, ItemProperty property, IComponent itemView);
}
