/*
 * Loads and saves the promotion reward rate through CloudRepository with RxJava, running the
 * request on the io scheduler and handling its result on the main thread. The rate is held as text
 * in mPopularizeRate so the activity's layout can bind it. getPromotionInfo fills it, and
 * updatePromotionInfo sends it back as an integer. Each outcome goes to onSuccess or onFailed,
 * tagged with GET_PROMOTION_INFO or UPDATE_PROMOTION_INFO, and CloudPromotionActivity compares
 * that tag to decide whether to finish.
 */
package com.calvovan.shop.cloud.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.example.kang_base.utils.LogUtils
import com.calvovan.shop.cloud.mvvm.model.CloudRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Event tags passed to onSuccess and onFailed so that one state stream can tell the two requests
 * apart.
 */
const val GET_PROMOTION_INFO = 0x01
const val UPDATE_PROMOTION_INFO = 0x02

class CloudPromotionViewModel : BaseViewModel() {

    //当前推广赏金比例
    var mPopularizeRate = ObservableField<String>()

    /**
     * 获取推广激励配置信息
     */
    fun getPromotionInfo() {
        CloudRepository.getPromotionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<Int>>() {
                override fun doOnSuccess(t: HttpResponse<Int>) {
                    if (t.status) {
                        // The Int rate from the server is stored as text, so 30 becomes "30".
                        mPopularizeRate.set(t.entry.toString())
                        onSuccess(GET_PROMOTION_INFO)
                        LogUtils.d("jnn125 获取推广奖励配置信息成功：${mPopularizeRate.get()}")
                    } else {
                        // A server-side rejection forwards the server's message so the activity
                        // can show it.
                        onFailed(GET_PROMOTION_INFO, t.message)
                    }
                }

                override fun doOnError(e: Throwable) {
                    // Network or parsing errors pass no message, unlike the rejection branch
                    // above, which forwards t.message.
                    onFailed(GET_PROMOTION_INFO, null)
                }

                override fun doOnDispose(d: Disposable) {
                }
            })
    }

    /**
     * 修改推广激励配置
     */
    fun updatePromotionInfo() {
        // Nothing is sent and no state is reported while the rate is still null; otherwise the
        // text is parsed, so "30" is sent as 30.
        mPopularizeRate.get()?.let {
            CloudRepository.updatePromotionInfo(it.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscriber<HttpResponse<Boolean>>() {
                    override fun doOnSuccess(t: HttpResponse<Boolean>) {
                        if (t.status) {
                            onSuccess(UPDATE_PROMOTION_INFO)
                            LogUtils.d("jnn125 修改推广奖励配置信息成功：${mPopularizeRate.get()}")
                        } else {
                            onFailed(UPDATE_PROMOTION_INFO, t.message)
                        }
                    }

                    override fun doOnError(e: Throwable) {
                        onFailed(UPDATE_PROMOTION_INFO, null)
                    }

                    override fun doOnDispose(d: Disposable) {
                    }
                })
        }
    }
}
