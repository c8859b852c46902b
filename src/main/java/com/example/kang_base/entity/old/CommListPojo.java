/*
 * Carries a response whose payload is a list: status tells success, message and responseCode
 * describe the outcome, and entry holds the items. Fields start as false, null, 0 and null, so a
 * missing entry reads as null, not an empty list.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope whose entry is a list.
 */
public class CommListPojo<T> implements Serializable {
    private boolean status;
    private String message;
    private int responseCode;
    /**
     * Serialization succeeds only if the list and its elements are serializable at runtime.
     */
    private List<T> entry;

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

    public List<T> getEntry() {
        return entry;
    }

    public void setEntry(List<T> entry) {
        this.entry = entry;
    }
}
