/*
 * Wraps a platform Dialog with a fixed layout of title, message, divider and two buttons,
 * configured through public properties. Nothing reaches the views until show(), which reads every
 * property at that moment, so set them first. Both buttons route into onClick, which calls the
 * listener registered for that button's view id and then dismisses. When autoDismiss is set,
 * show() starts a CountDownTimer that relabels the right button each second and dismisses on
 * finish; dismiss() cancels it.
 */
package com.calvovan.shop.live.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.kang_base.utils.Util
import com.calvovan.shop.live.R
import com.calvovan.shop.live.activity.BaseAct
import com.calvovan.shop.live.util.WGDialogInterface

class WGDialog(val context: Context, var isHtmlMessage : Boolean = false) : View.OnClickListener {
    enum class Item {
        LEFT, RIGHT
    }

    ////////////////////////////////////////////// 自定义属性 //////////////////////////////////////////////

    // 标题
    var title: String? = null

    // 消息
    var message: String? = null
    /**
     * A string resource id; any value above 0 wins over message, and then messageGravity and
     * isHtmlMessage are ignored. A messageGravity of -1 keeps the layout's gravity.
     */
    var messageId: Int = 0

    // 消息
    var messageGravity: Int = -1

    // 左按钮文字
    var btnLeft: String? = null

    /**
     * 0 keeps the layout's colour; any other value is applied as a colour int, as with
     * btnRightCorlor.
     */
    var btnLeftCorlor: Int = 0

    // 右按钮文字
    var btnRight: String? = null

    var btnRightCorlor: Int = 0

    //是否需要分割线
    var hasLine: Boolean = true

    /**
     * Passed unchanged as isCheck to whichever button listener fires.
     */
    var isCheck: Boolean = false

    var autoDismiss: Boolean = false
    /**
     * Countdown length in milliseconds, used only when autoDismiss is true.
     */
    var autoDismissTime: Long = 0

    var countDownTimer: CountDownTimer? = null

    private val dialog: Dialog = Dialog(context, R.style.WGDialog)

    /**
     * Keyed by button view id; registering a second listener for the same button replaces the
     * first.
     */
    private var listenerMap: SparseArray<WGDialogInterface.OnClickListener> = SparseArray()

    /**
     * The layout is set once here, so show() and the timer always look up views in this same
     * content.
     */
    init {
        dialog.setContentView(R.layout.layout_custom_dialog)
        dialog.findViewById<TextView>(R.id.dialog_btn_right).setOnClickListener(this)
        dialog.findViewById<TextView>(R.id.dialog_btn_left).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val listener = listenerMap.get(v.id)
        // which is always 0, so listeners are told apart only by the button they were registered
        // on; dismissal follows even with no listener.
        listener?.onButtonClick(0, isCheck)
        dismiss()
    }

    fun show() {
        // Skips a second show while visible and avoids attaching a window for a BaseAct that is
        // finishing.
        if (!dialog.isShowing && !(context is BaseAct && context.isFinishing)) {
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
            val lp = window.attributes
            // Width is 80% of the window width, e.g. 1080 px gives 864 px.
            lp.width = (Util.getWindowWidth(context) * 0.8).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp

            if (!title.isNullOrEmpty()) {
                dialog.findViewById<TextView>(R.id.dialog_title).text = title
                dialog.findViewById<TextView>(R.id.dialog_title).visibility = View.VISIBLE
            } else {
                dialog.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
            }
            if (messageId > 0) {
                dialog.findViewById<TextView>(R.id.dialog_message).setText(messageId)
                dialog.findViewById<TextView>(R.id.dialog_message).visibility = View.VISIBLE
            } else if (!message.isNullOrEmpty()) {
                if (messageGravity != -1) {
                    dialog.findViewById<TextView>(R.id.dialog_message).gravity = messageGravity
                }
                if (isHtmlMessage) {
                    dialog.findViewById<TextView>(R.id.dialog_message).text  = Html.fromHtml(message)
                } else {
                    dialog.findViewById<TextView>(R.id.dialog_message).text = message
                }
                // Makes links in HTML messages clickable.
                dialog.findViewById<TextView>(R.id.dialog_message).movementMethod = LinkMovementMethod.getInstance()
                dialog.findViewById<TextView>(R.id.dialog_message).visibility = View.VISIBLE
            } else {
                dialog.findViewById<TextView>(R.id.dialog_message).visibility = View.GONE
            }

            dialog.findViewById<View>(R.id.dialog_divider).visibility =
                if (hasLine) View.VISIBLE else View.GONE
            // Buttons with empty text are not hidden here and keep the layout's visibility;
            // dialog_space is shown only with the left button.
            if (!TextUtils.isEmpty(btnLeft)) {
                dialog.findViewById<TextView>(R.id.dialog_btn_left).text = btnLeft
                dialog.findViewById<TextView>(R.id.dialog_btn_left).visibility = View.VISIBLE
                dialog.findViewById<View>(R.id.dialog_space).visibility = View.VISIBLE
                if (btnLeftCorlor != 0) {
                    dialog.findViewById<TextView>(R.id.dialog_btn_left).setTextColor(btnLeftCorlor)
                }
            }
            if (!TextUtils.isEmpty(btnRight)) {
                dialog.findViewById<TextView>(R.id.dialog_btn_right).text = btnRight
                dialog.findViewById<TextView>(R.id.dialog_btn_right).visibility = View.VISIBLE
                if (btnRightCorlor != 0) {
                    dialog.findViewById<TextView>(R.id.dialog_btn_right).setTextColor(btnRightCorlor)
                }
            }

            // Runs before dialog.show() so any earlier timer is cancelled and the new one starts
            // with the dialog.
            autoDismiss()

            dialog.show()
        }
    }

    private fun autoDismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        if (autoDismiss) {
            // Ticks every 1000 ms; the label shows whole seconds by integer division, so 4999 ms
            // remaining reads as 4.
            countDownTimer = object : CountDownTimer(autoDismissTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    dialog.findViewById<TextView>(R.id.dialog_btn_right).text = btnRight + "（" + (millisUntilFinished / 1000) + "s后关闭）"
                    dialog.findViewById<TextView>(R.id.dialog_btn_right).visibility = View.VISIBLE
                    if (btnRightCorlor != 0) {
                        dialog.findViewById<TextView>(R.id.dialog_btn_right).setTextColor(btnRightCorlor)
                    }
                }

                override fun onFinish() {
                    dismiss()
                }
            }
            countDownTimer!!.start()
        }
    }

    /**
     * Text set on this view is overwritten by the next show() or by countdown ticks.
     */
    fun getBtnRight_2(): TextView {
        return dialog.findViewById<TextView>(R.id.dialog_btn_right)
    }

    fun dismiss() {
        // Cancelling first stops later ticks from touching the views and stops onFinish from
        // dismissing again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        dialog.dismiss()
    }

    /**
     * Fires for back-press or outside-touch cancellation, not for button clicks, which only
     * dismiss.
     */
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        dialog.setOnCancelListener(listener)
    }

    fun addListener(which: Item, listener: WGDialogInterface.OnClickListener) {
        when (which) {
            Item.LEFT -> listenerMap.append(dialog.findViewById<TextView>(R.id.dialog_btn_left).id, listener)
            Item.RIGHT -> listenerMap.append(dialog.findViewById<TextView>(R.id.dialog_btn_right).id, listener)
        }
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }
}
