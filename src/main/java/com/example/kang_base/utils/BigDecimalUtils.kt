/*
 * Decimal arithmetic and rounding helpers: most take numeric strings, parse them into BigDecimal,
 * round once at a caller-given scale with a named mode, and return the string form, avoiding
 * binary floating-point error.
 */
package com.example.kang_base.utils

import java.math.BigDecimal

/**
 * BigDecimal 工具类
 */
object BigDecimalUtils {

    /**
     * 解析浮点数，取值小数点后位数
     */
    fun parseNumber(number: Double): Int {
        val n = number.toString().split("\\.".toRegex()).toTypedArray()
        // Counts the characters after the dot in the Double's string form, e.g. 3.25 gives "3.25"
        // and 2, while 3.0 gives 1.
        return n[1].length
    }

    /**
     * 加法
     */
    fun add(v1: String?, v2: String?, scale: Int): String {
        // A negative scale throws IllegalArgumentException; zero is allowed and gives an integer
        // result.
        require(scale >= 0) { "保留的小数位数必须大于零" }
        // Rounding happens once, after the exact sum: add("1.004", "0.001", 2) sums to 1.005 and
        // rounds to 1.01.
        return BigDecimal(v1).add(BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 减法
     */
    fun sub(v1: String?, v2: String?, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        return BigDecimal(v1).subtract(BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 乘法
     */
    fun mul(v1: String?, v2: String?, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        return BigDecimal(v1).multiply(BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 除法
     */
    fun div(v1: String?, v2: String?, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        // Passing scale and rounding to divide lets non-terminating quotients such as 1/3 give
        // "0.33" at scale 2 instead of throwing.
        return BigDecimal(v1).divide(BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 向下取整,舍弃到指定精度后的数位，类似于截断取值
     */
    fun round_down(number: String?, decimal: Int): String {
        return BigDecimal(number).setScale(decimal, BigDecimal.ROUND_DOWN).toString()
    }

    /**
     * 向上取整， 舍弃到指定精度后的数位并入到前一位,类似于截断后，第n位数字加1
     */
    fun round_up(number: String?, decimal: Int): String {
        return BigDecimal(number).setScale(decimal, BigDecimal.ROUND_UP).toString()
    }

    /**
     * 四舍五入取值，舍弃到指定精度后的第一个数位大于等于5时，前一位数+1，否则不变
     */
    fun round_half_up(number: String?, decimal: Int): String {
        return BigDecimal(number).setScale(decimal, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 五舍六入取值，舍弃到指定精度后的部分大于5时，前一位数+1，否则不变
     */
    fun round_half_down(number: String?, decimal: Int): String {
        return BigDecimal(number).setScale(decimal, BigDecimal.ROUND_HALF_DOWN).toString()
    }

    /**
     * 四舍五入 Java 中调用
     */
    @JvmStatic
    fun roundHalfUp(number: BigDecimal, decimal: Int): String {
        return number.setScale(decimal, BigDecimal.ROUND_HALF_UP).toString()
    }
}
