/*
 * Creates operations that share one click listener, so every operation made by the same factory
 * reports clicks to the same callback.
 */
package com.raltetor.zuixia.lib.widgetlib.operation;

public class OperationFactory {
    public Operation.OnItemClickListener listener;

    public OperationFactory(Operation.OnItemClickListener listener) {
        this.listener = listener;
    }

    public Operation createOperation(OperationType type){
        Operation operation = new Operation(type);
        operation.setOnItemclickListener(listener);
        return operation;
    }

}
