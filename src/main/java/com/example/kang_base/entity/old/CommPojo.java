/*
 * Wraps a single response payload of type T with its status, message and response code. Fields
 * start as false, null, 0 and null until set. Serializable holds only if the entry's runtime type
 * is serializable too.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;

/**
 * Response envelope: status decides success, message explains a failure, entry holds the data.
 */
public class CommPojo<T> implements Serializable {
    private boolean status;
    private String message;
    private int responseCode;
    /**
     * Null when the response carried no payload or was never filled.
     */
    private T entry;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public T getEntry() {
        return entry;
    }

    public void setEntry(T entry) {
        this.entry = entry;
    }
}
