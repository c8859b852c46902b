/*
 * Maps a numeric error code from Code to a user-facing Chinese message for network, timeout,
 * server and unexpected failures, through one companion function callers invoke without an
 * instance.
 */
package com.example.kang_base.http

import com.example.kang_base.http.old.Code

class RxErrorHandler {
    companion object {
        fun onDataError(code: Int): String {
            val error: String
            // Unknown codes get the same no-network message as NO_NET.
            error = when (code) {
                Code.NO_NET -> "请检查您的手机是否联网"
                Code.TIME_OUT -> "网络超时"
                Code.SERVER_EX -> "服务器异常"
                Code.UNEXPECTED_EX -> "未知错误"
                else -> "请检查您的手机是否联网"
            }
            return error
        }

    }
}
