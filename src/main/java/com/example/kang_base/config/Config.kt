/*
 * Holds three integer display-type codes, numbered 1 to 3, as compile-time constants.
 */
package com.example.kang_base.config

class Config {
    companion object Params {
        const val SHOW_TYPE_NORMAL = 1
        const val SHOW_TYPE_BRAND = 2
        const val SHOW_TYPE_SELF = 3//自营商城
    }
}
