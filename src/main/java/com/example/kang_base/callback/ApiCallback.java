package com.example.kang_base.callback;

/**
 * Result of a request made through ApiManage. On failure t is null and code is the HTTP status,
 * -1 or a Code value.
 */
public abstract class ApiCallback<T> {
    public void onApiDataResult(T t, int code) {
    }

    public void onApiByteResult(byte[] result) {
    }
}
