/*
 * Holds private event and status integers, both starting at zero, and a nullable message.
 */
package com.example.kang_base.entity

class PageState {
    private var event = 0
    private var status = 0
    private var message: String? = null
}
