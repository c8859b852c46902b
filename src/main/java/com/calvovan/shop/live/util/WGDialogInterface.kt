/*
 * Callback contracts for dialog button clicks and dialog dismissal.
 */
package com.calvovan.shop.live.util

interface WGDialogInterface {
    interface OnClickListener {
        fun onButtonClick(which: Int, isCheck: Boolean)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
