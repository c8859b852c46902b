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
        LogUtils.d("dbg101 最新输入数：${(realTime+input).toInt()}")


        // The check treats input as appended at the end: dest "9" plus "5" gives 95. Non-numeric
        // text or a value beyond Int range makes toInt throw.
        if( (realTime+input).toInt() > mMaxValue ){
            // Returning the replaced span leaves dest as it was.
            return dest!!.subSequence(dstart,dend)//原值
        }

        return StringBuilder().append(dest!!.subSequence(dstart,dend).toString()).append(source).toString()

    }

}
