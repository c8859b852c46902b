package com.example.kang_base.http

class RxErrorHandler {
    companion object {
        fun onDataError(code: Int): String {
            val error: String
            // Unknown codes get the same no-network message as 10000.
            error = when (code) {
                10000 -> "请检查您的手机是否联网"
                10002 -> "网络超时"
                10003 -> "服务器异常"
                10006 -> "未知错误"
                else -> "请检查您的手机是否联网"
            }
            return error
        }

    }
}
