/*
 * Backs a screen that edits cloud-library goods: it loads category tabs and a goods list from
 * ProductRepository and sends batch remove and batch cancel requests. Each request is subscribed
 * on the io scheduler and delivered on the main thread. Each then reports its outcome to
 * BaseViewModel's onSuccess/onFailed with one of the four request codes declared below, so the
 * screen can tell which call finished. Loaded data goes out through LiveData. Selection state
 * lives in each GoodsBean's isSelect flag, which both getCloudMasterSelfList and selectAll write.
 */
package com.calvovan.shop.product.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.old.FenXiaoTab
import com.example.kang_base.http.MySubscriber
import com.example.kang_base.mvvm.viewmodel.BaseViewModel
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.mvvm.model.ProductRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody

/**
 * Request codes passed to onSuccess/onFailed, one per request method in this class.
 */
const val GET_CATEGORY_LIST = 1
const val GET_CLOUDMASTER_LIST = 2
const val BATCH_REMOVE = 3
const val BATCH_CANCEL = 4

class CloudLibGoodsEditViewModel : BaseViewModel() {

    /**
     * Page index, starting at 0; no method here reads or changes it.
     */
    val mCurrentPage: ObservableField<Int> = ObservableField(0)

    /**
     * Category tabs, always headed by a local entry with id 0 (see getCategoryListByParentIdV2).
     */
    val mCategoryList: MutableLiveData<List<FenXiaoTab>> = MutableLiveData()
    val mGoodsList: MutableLiveData<List<GoodsBean>> = MutableLiveData()

    val mIsSelectAll: MutableLiveData<Boolean> = MutableLiveData()
    val mIsOperable: ObservableField<Boolean> = ObservableField(false) //按钮是否可操作

    fun getCategoryListByParentIdV2(body: RequestBody) {
        ProductRepository.getCategoryListByParentIdV2(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<List<FenXiaoTab>>>() {
                // The tab list is built and published even when status is false, so observers
                // always get at least the leading tab: a null entry yields a one-item list, and
                // three server categories yield four items.
                override fun doOnSuccess(response: HttpResponse<List<FenXiaoTab>>) {
                    if (response.status) {
                        onSuccess(GET_CATEGORY_LIST)
                    } else {
                        onFailed(GET_CATEGORY_LIST, response.message)
                    }
                    var list = ArrayList<FenXiaoTab>()
                    // Id 0 marks the all-categories tab placed before the server's categories.
                    list.add(FenXiaoTab(0, "全部"))
                    response.entry?.let { list.addAll(it) }
                    mCategoryList.value = list

                }

                // A transport error only reports failure with a null message; mCategoryList keeps
                // its previous value, unlike the status-false path above.
                override fun doOnError(throwable: Throwable) {
                    onFailed(GET_CATEGORY_LIST, null)
                }

                override fun doOnDispose(d: Disposable) {
                }

            })
    }

    /**
     * isSelectAll is stamped onto every loaded item, so a freshly fetched list matches the
     * screen's current select-all state.
     */
    fun getCloudMasterSelfList(requestBody: RequestBody, isSelectAll: Boolean) {

        ProductRepository.getCloudMasterSelfList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<List<GoodsBean>>>() {
                override fun doOnSuccess(response: HttpResponse<List<GoodsBean>>) {
                    if (response.status) {
                        onSuccess(GET_CLOUDMASTER_LIST)
                    } else {
                        onFailed(GET_CLOUDMASTER_LIST, response.message)
                    }
                    // Items are marked before publishing, so observers never see a list with stale
                    // selection flags.
                    response.entry?.forEach {
                        it.isSelect = isSelectAll
                    }
                    // Published whatever the status, so a failed response with a null entry clears
                    // the list to null.
                    mGoodsList.value = response.entry
                }

                override fun doOnError(throwable: Throwable) {
                    onFailed(GET_CLOUDMASTER_LIST, null)
                }

                override fun doOnDispose(d: Disposable) {
                }

            })
    }

    /**
     * Only reports BATCH_REMOVE; the Boolean entry in the response is ignored and no list is
     * refreshed here.
     */
    fun batchRemove(requestBody: RequestBody) {

        ProductRepository.batchRemoveProduct(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<Boolean>>() {
                override fun doOnSuccess(response: HttpResponse<Boolean>) {
                    if (response.status) {
                        onSuccess(BATCH_REMOVE)
                    } else {
                        onFailed(BATCH_REMOVE, response.message)
                    }
                }

                override fun doOnError(throwable: Throwable) {
                    onFailed(BATCH_REMOVE, null)
                }

                override fun doOnDispose(d: Disposable) {
                }

            })
    }

    /**
     * Like batchRemove, this only reports BATCH_CANCEL; the response entry is ignored and no
     * LiveData changes.
     */
    fun batchCancel(requestBody: RequestBody) {

        ProductRepository.batchCancelProduct(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<HttpResponse<Boolean>>() {
                override fun doOnSuccess(response: HttpResponse<Boolean>) {
                    if (response.status) {
                        onSuccess(BATCH_CANCEL)
                    } else {
                        onFailed(BATCH_CANCEL, response.message)
                    }
                }

                override fun doOnError(throwable: Throwable) {
                    onFailed(BATCH_CANCEL, null)
                }

                override fun doOnDispose(d: Disposable) {
                }

            })
    }

    /**
     * Sets isSelect on the items already held in mGoodsList, in place, then reassigns the same
     * list so observers are notified. With no list loaded it does nothing. It uses setValue, so it
     * must be called on the main thread.
     */
    fun selectAll(selectAll: Boolean) {
        val list = mGoodsList.value
        list?.let {
            it.forEach {
                ix -> ix.isSelect = selectAll
            }
            mGoodsList.value = it
        }
    }
}
