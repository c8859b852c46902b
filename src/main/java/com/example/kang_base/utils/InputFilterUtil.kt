/*
 * Adds a ValueRangeInputFilter with the given max to an EditText without dropping its existing
 * filters.
 */
package com.example.kang_base.utils

import android.text.InputFilter
import android.widget.EditText

import com.example.kang_base.widgets.edittext.ValueRangeInputFilter

class InputFilterUtil {

    companion object{

        fun setValueRangeFilter(editText: EditText, max: Int){
            var list = mutableListOf<InputFilter>()
            var filters = editText.filters
            filters.forEach { list.add(it) }
            list.add(ValueRangeInputFilter(max))
            // Existing filters run first; the range filter is last in the new array.
            editText.filters = list.toTypedArray()
        }
    }

}
