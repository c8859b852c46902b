/*
 * Returns the app's version code through Util, which gives 0 if package info cannot be read.
 */
package com.example.kang_base.utils;

import android.content.Context;

public class AppUtils {
    public static int getVersionCode(Context context) {
        return Util.getVersionCode(context);
    }
}
