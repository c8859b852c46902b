/*
 * Holds nullable host, original name, file path and url strings for an image.
 */
package com.example.kang_base.entity

class ImageBean {
    val host: String? = null
    val originName: String? = null
    val filePath: String? = null
    val url: String? = null
}
