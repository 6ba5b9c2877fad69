/*
 * C types the code and T the payload, so one envelope class serves replies of any shape.
 */
package com.raltetor.zuixia.lib.base.retrofit;

/**
 * The server's JSON envelope: {"success":..,"code":..,"message":..,"data":..}.
 */
public class StandResponse<C, T> {
    /**
     * Stays false unless the reply sets it.
     */
    public boolean success;
    public C code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public C getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
