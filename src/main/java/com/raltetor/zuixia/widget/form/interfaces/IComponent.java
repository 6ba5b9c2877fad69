package com.raltetor.zuixia.widget.form.interfaces;

import android.support.annotation.NonNull;
import android.view.View;

import com.raltetor.zuixia.widget.form.model.ItemProperty;

/**
 * * Interface for extensible components
 */
public interface IComponent<T, R extends View> {
    /**
     * Get component view object
     * @return View
     */
    R getView();

    /**
     * Set component value
     * @param value Value to set
     */
    void setValue(T value);

    /**
     * Set component properties
     * @param property Property object
     */
    void setProperty(ItemProperty property);

    /**
     * Set component bottom divider visibility
     * @param isVisible Whether visible
     */
    void setSeparatorVisible(boolean isVisible);

    /**
     * Set component visibility
     * @param visible Whether visible
     */
    void setVisible(boolean visible);

    /**
     * Listen for component state changes
     * @param l Listener object
     */
    void setOnItemListener(@NonNull
    OnItemListener l);

    /**
     * Reports the state that setVisible last applied.
     */
    boolean isVisible();
}
