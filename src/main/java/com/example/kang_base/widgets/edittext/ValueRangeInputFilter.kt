package com.example.kang_base.widgets.edittext

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import com.example.kang_base.utils.LogUtils

/**
 * 最大值输入过滤器
 */
public class ValueRangeInputFilter(
        private var mMaxValue: Int = Integer.MAX_VALUE
) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        LogUtils.d("dbg101 百分比过滤器参数：$source  $dest")
        val input = source.toString()
        val realTime = dest.toString()
        // A deletion arrives with an empty source, and returning "" lets it go through.
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        val newText = StringBuilder(realTime).replace(dstart, dend, input.substring(start, end)).toString()
        val newValue = newText.toIntOrNull()
        LogUtils.d("dbg101 最新输入数：$newText")


        // The check applies the input to the replaced span of dest. Non-numeric text or a value
        // beyond Int range gives null and is rejected.
        if( newValue == null || newValue > mMaxValue ){
            // Returning the replaced span leaves dest as it was.
            return dest!!.subSequence(dstart,dend)//原值
        }

        return null

    }

}
