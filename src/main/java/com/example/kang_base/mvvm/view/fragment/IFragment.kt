/*
 * A contract for fragments that accept data of any type, including null, from their host.
 */
package com.example.kang_base.mvvm.view.fragment

interface IFragment {
    fun setData(data:Any?)
}
