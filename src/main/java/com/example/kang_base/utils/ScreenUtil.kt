package com.example.kang_base.utils

import android.content.Context

class ScreenUtil {
    companion object {
        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        fun dip2px(context: Context, dp: Int): Int = dip2px(context, dp.toFloat())
    }
}
