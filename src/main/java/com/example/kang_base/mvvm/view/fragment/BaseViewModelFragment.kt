/*
 * A base fragment that builds its view by calling subclass hooks in a fixed order: isStatePage,
 * getBinding, getViewModel, initView, then afterCreate, returning the binding's root. Because of
 * this order, initView and afterCreate may use mBinding and mViewModel. However, getBinding must
 * not read mViewModel, since that lateinit field is still unset then and reading it throws.
 */
package com.example.kang_base.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.example.kang_base.R
import com.example.kang_base.mvvm.viewmodel.BaseViewModel

abstract class BaseViewModelFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(),
    IFragment {
    protected lateinit var mBinding: B
    protected lateinit var mViewModel: VM

    // 是否传入空页面的样式
    private var mIsStatePage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // isStatePage is not open and returns false, so this is always false.
        mIsStatePage = isStatePage()
        mBinding = getBinding(inflater, container, savedInstanceState)
        mViewModel = getViewModel()
        initView()
        afterCreate()

        return mBinding.root
    }



    abstract fun afterCreate()
    fun showEmptyPage() {
        showStatePage(R.mipmap.load_fail, R.string.base_title_no_data)
    }

    fun showStatePage(stateImageRes: Int, stateTextRes: Int) {
        if (mIsStatePage) {
        }
    }

    fun isStatePage(): Boolean {
        return false
    }

    abstract fun getViewModel(): VM
    abstract fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): B

    abstract fun initView()

}
