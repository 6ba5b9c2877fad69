/*
 * Pairs an operation type with an optional click listener; the icon and name resource ids are read
 * from the type, so two operations of the same type show the same icon and label.
 */
package com.raltetor.zuixia.lib.widgetlib.operation;

public class Operation {
    public OperationType type;
    public OnItemClickListener onItemClickListener;
    public Operation(OperationType type) {
        this.type = type;
    }

    /**
     * Delegates to the type, so the type must be non-null before this or getName is called.
     */
    public int getImg() {
        return type.getImg();
    }

    public int getName() {
        return type.getName();
    }

    public interface OnItemClickListener {
        void onItemClick(Operation operation);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OperationType getType() {
        return type;
    }

    public void setOnItemclickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
