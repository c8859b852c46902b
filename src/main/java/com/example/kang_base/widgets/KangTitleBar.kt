/*
 * Title bar built on FrameLayout: init reads the title, right icon, right text and icon flags from
 * XML attributes, logs the texts, then creates a title TextView.
 */
package com.example.kang_base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.example.kang_base.R

/**
 * 自定义标题栏
 */
class KangTitleBar(context: Context, attrs: AttributeSet, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val mContext=context
    private var mTitle : TextView?= null
    private var mTextColor = 18
    private var mTextSize = 18
    /**
     * Inflation from layout XML uses this form, with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet):this(context,attrs, 0)

    init {
        //自定义布局解析
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.KangTitleBar)

        val titleStr = typedArray.getText(R.styleable.KangTitleBar_title)
        // Absent boolean attributes read as false; absent text or drawable reads as null.
        val isIconWithTitle = typedArray.getBoolean(R.styleable.KangTitleBar_is_drawable, false)
        val rightIcon = typedArray.getDrawable(R.styleable.KangTitleBar_right_drawable)
        val rightText = typedArray.getText(R.styleable.KangTitleBar_right_text)
        val isBackIcon = typedArray.getBoolean(R.styleable.KangTitleBar_has_backicon,false)
        println("标题信息：${titleStr}  ${rightText}")
        // Every read precedes recycle, after which the TypedArray must not be used.
        typedArray.recycle()
        mTitle = TextView(context)
        val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
    }
}
