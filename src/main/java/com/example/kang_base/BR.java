/*
 * Holds the base module's bindable property ids; only _all, 0.
 */
package com.example.kang_base;

public class BR {
    public static final int _all = 0;
}
