/*
 * Loads the brands to display by passing a query map to ProductRepository.getShowBrandList on the
 * io scheduler, and publishes them to mGoodsBrandList on the main thread.
 */
package com.calvovan.shop.product.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.example.kang_base.utils.LogUtils
import com.calvovan.shop.product.entity.GoodsBrand
import com.calvovan.shop.product.mvvm.model.ProductRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GoodsBrandListViewModel : BaseViewModel() {

    var mGoodsBrandList = MutableLiveData<List<GoodsBrand>>()

    fun getShowBrandList(map: Map<String, @JvmSuppressWildcards Any>) {
        ProductRepository.getShowBrandList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<List<GoodsBrand>>>() {
                // Only a true status updates the list. A false status is dropped silently and
                // errors are only logged, and no onSuccess/onFailed code is reported, so observers
                // see no change on failure.
                override fun doOnSuccess(response: HttpResponse<List<GoodsBrand>>) {
                    if (response.status) {
                        LogUtils.d("jnn118 品牌聚合数据：${response.entry}")
                        mGoodsBrandList.value = response.entry
                    }
                }

                override fun doOnError(throwable: Throwable) {
                    LogUtils.d("jnn110 错误信息：" + throwable.toString())
                }

                override fun doOnDispose(d: Disposable) {

                }

            })
    }

}
