/*
 * Fetches the goods of one category by sending the request body to
 * ProductRepository.getListByCatId on the io scheduler, then handles the result on the main
 * thread. Outcomes reach BaseViewModel through the GET_LIST_BY_CATID code.
 */
package com.calvovan.shop.product.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.example.kang_base.utils.LogUtils
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.mvvm.model.ProductRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody

const val GET_LIST_BY_CATID: Int = 1
class GoodsListViewModel : BaseViewModel() {
    var mGoodsList = MutableLiveData<List<GoodsBean>>()

    fun getListByCatId(requestBody: RequestBody) {

        ProductRepository.getListByCatId(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<List<GoodsBean>>>(){
                override fun doOnSuccess(response: HttpResponse<List<GoodsBean>>) {

                    // Unlike the cloud-library view model, the list is published only when status
                    // is true. It is set before onSuccess, so a handler for the code already sees
                    // the new list.
                    if(response.status){
                        mGoodsList.value = response.entry
                        onSuccess(GET_LIST_BY_CATID)
                    }else{
                        onFailed(GET_LIST_BY_CATID, response.message)
                    }

                }

                // Errors are logged and then reported with a null message; mGoodsList keeps its
                // previous value.
                override fun doOnError(throwable: Throwable) {
                    LogUtils.d("jnn110 错误信息：" + throwable.toString())
                    onFailed(GET_LIST_BY_CATID, null)
                }

                override fun doOnDispose(d: Disposable) {
                }
            })
    }
}
