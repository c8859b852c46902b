/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvovan.shop.live.util;

public class BJInterfaceUtil {
}
