/*
 * Companion-level logging helpers: a switch only this class can change, a tag, and a
 * deprecated-attribute warning.
 */
package com.example.kang_base.utils

import android.util.Log

/**
 * 输出日志
 */
class LogUtils {
    companion object {

        val TAG: String

        var IS_LOG_ON = true
            private set

        init {
            // javaClass here is the companion's class, so TAG becomes "Companion".
            TAG = javaClass.simpleName
        }

        fun d(s: String) {
        }

        fun warnDeprecation(depreacted: String, replacement: String) {
            Log.w("PullToRefresh", "You're using the deprecated $depreacted attr, please switch over to $replacement")
        }

    }





}
