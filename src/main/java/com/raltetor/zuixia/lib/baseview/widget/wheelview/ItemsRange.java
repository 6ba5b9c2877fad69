package com.raltetor.zuixia.lib.baseview.widget.wheelview;

/**
 * The item numbers a wheel keeps laid out: count numbers from first on (first may be negative).
 */
public class ItemsRange {
    private final int first;
    private final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * With count 0 the last item is first - 1, so contains is false for every index.
     */
    public int getLast() {
        return first + count - 1;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
