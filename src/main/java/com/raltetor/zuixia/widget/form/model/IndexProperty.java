/*
 * Pairs an ItemProperty with an int index and a mutable visibility flag, all public and also
 * exposed through getters and setters.
 */
package com.raltetor.zuixia.widget.form.model;

public class IndexProperty {
    public int index;
    public ItemProperty property;
    /**
     * Can change after construction through setVisible.
     */
    public boolean visible;

    /**
     * The visible argument is stored as the initial visibility flag.
     */
    public IndexProperty(int index, ItemProperty property, boolean visible) {
        this.index = index;
        this.property = property;
        this.visible = visible;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ItemProperty getProperty() {
        return property;
    }

    public void setProperty(ItemProperty property) {
        this.property = property;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
