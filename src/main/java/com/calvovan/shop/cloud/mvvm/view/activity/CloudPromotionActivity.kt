/*
 * Screen for editing the promotion reward rate. It limits the input field to 0–100, loads the
 * current rate through CloudPromotionViewModel and sends the edited value when confirm is tapped.
 * Results come back through mViewModel.mState as a map carrying "status", "event" and "message".
 * Only a successful update closes the screen, while any failed request shows its message as a
 * toast.
 */
package com.calvovan.shop.cloud.mvvm.view.activity

import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.example.kang_base.mvvm.view.activity.BaseActivity
import com.example.kang_base.utils.InputFilterUtil
import com.example.kang_base.utils.ToastUtil
import com.calvovan.shop.cloud.R
import com.calvovan.shop.cloud.databinding.CloudActivityPromotionBinding
import com.calvovan.shop.cloud.mvvm.viewmodel.CloudPromotionViewModel
import com.calvovan.shop.cloud.mvvm.viewmodel.UPDATE_PROMOTION_INFO
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_SUCCESS
import com.example.kang_base.mvvm.viewmodel.STATE_REQUEST_FAILED

/**
 * 设置推广赏金比例
 */
class CloudPromotionActivity : BaseActivity<CloudActivityPromotionBinding, CloudPromotionViewModel>() {

    override fun getBinding(): CloudActivityPromotionBinding {
        return CloudActivityPromotionBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): CloudPromotionViewModel {
        return ViewModelProvider(this).get(CloudPromotionViewModel::class.java)
    }

    override fun afterCreate() {
        mBinding.include.tvTitle.text = getString(R.string.cloud_promotion)

        //设置只能输入0~100之间的数
        InputFilterUtil.setValueRangeFilter(findViewById(R.id.et_percent), 100)

        mBinding.include.ivBack.setOnClickListener {
            onBackPressed()
        }

        //点击确定
        mBinding.tvComfirm.setOnClickListener {
            val etPercent = findViewById<EditText>(R.id.et_percent)
            // Trimming makes whitespace-only input such as "  " count as empty, so the toast is
            // shown and no request is made.
            if (TextUtils.isEmpty(etPercent.text.trim())) {
                ToastUtil.showToast(this@CloudPromotionActivity, getString(R.string.cloud_msg_raise_rate_notnull))
            } else {
                // updatePromotionInfo sends the ViewModel's mPopularizeRate rather than reading
                // this EditText itself.
                mViewModel.updatePromotionInfo()
            }
        }

        mViewModel.mState.observe(this, {
            when (it["status"]) {
                // 请求成功
                STATE_REQUEST_SUCCESS -> {
                    // Both requests report success here, so the event check stops a successful
                    // load (event 0x01) from closing the screen; only a successful update (0x02)
                    // calls finish.
                    if (it["event"] == UPDATE_PROMOTION_INFO) {
                        finish()
                    }
                }

                // 请求失败
                STATE_REQUEST_FAILED -> {
                    it["message"]?.let { message ->
                        ToastUtil.showToast(this@CloudPromotionActivity, message.toString())
                    }
                }
            }
        })

        mBinding.viewModel = mViewModel

        // Fetches the current rate into mPopularizeRate, which the layout can reach through the
        // viewModel variable assigned above.
        mViewModel.getPromotionInfo()
    }
}
