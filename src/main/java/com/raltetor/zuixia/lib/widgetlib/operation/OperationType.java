package com.raltetor.zuixia.lib.widgetlib.operation;

import com.raltetor.zuixia.lib.widgetlib.R;

/**
 * The operations the action sheet can offer, each with its icon and name.
 */
public enum OperationType {
    /**
     * Each constant takes a drawable resource id for its icon and a string resource id for its
     * name.
     */
    LOCATION_AGAIN(R.drawable.widgetlib_ic_location_again, R.string.widgetlib_operation_location_again);

    public final int img;
    public final int name;

    OperationType(int img, int name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public int getName() {
        return name;
    }
}
