/*
 * Generic response body: a nullable payload and message, plus a status flag defaulting to false.
 */
package com.example.kang_base.entity

class HttpResponse<T> {
    val entry: T? = null
    val message: String? = null
    val status = false
}
