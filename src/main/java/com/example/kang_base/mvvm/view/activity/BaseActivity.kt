/*
 * Base activity that creates its data binding and view model through abstract factories, makes the
 * status bar transparent on Android 6.0 and later, installs the binding's root as content, then
 * calls afterCreate. Resume and pause are reported to Umeng analytics.
 */
package com.example.kang_base.mvvm.view.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mBinding: B
    lateinit var mViewModel: VM

    abstract fun getBinding(): B

    abstract fun getViewModel(): VM

    abstract fun afterCreate()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = getBinding()
        mViewModel = getViewModel()
        //设置状态栏背景
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            //6.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The status bar becomes transparent with dark icons, and the layout runs fullscreen
            // so content draws beneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(mBinding.root)
        // Runs last, so subclasses can use mBinding and mViewModel once the content view is set.
        afterCreate()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
