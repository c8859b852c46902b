/*
 * Kotlin companion wrappers over Util. The Int dip2px widens to Float, so both overloads round the
 * same way.
 */
package com.example.kang_base.utils

import android.content.Context

class ScreenUtil {
    companion object {
        fun getScreenWidth(context: Context): Int = Util.getWindowWidth(context)

        fun dip2px(context: Context, dp: Float): Int = Util.dip2px(context, dp)

        fun dip2px(context: Context, dp: Int): Int = dip2px(context, dp.toFloat())
    }
}
