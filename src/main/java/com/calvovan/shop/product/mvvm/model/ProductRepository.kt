/*
 * Exposes the product endpoints to view models through one process-wide object that forwards each
 * call, argument for argument, to a single shared ProductLogic. Results are the same Observables
 * ProductLogic returns, with no caching, threading or error handling added here.
 */
package com.calvovan.shop.product.mvvm.model

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.old.FenXiaoTab
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.entity.GoodsBrand
import com.calvovan.shop.product.http.ProductLogic
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody

object ProductRepository {

    /**
     * Created once, when the object is first accessed, and reused by every method below.
     */
    private val productLogic = ProductLogic()

    fun getShowBrandList(map : Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<GoodsBrand>>> {
        return productLogic.getShowBrandList(map)
    }

    fun getListByCatId(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
        return productLogic.getListByCatId(requestBody)
    }

    fun getCategoryListByParentIdV2(requestBody: RequestBody): Observable<HttpResponse<List<FenXiaoTab>>> {
        return productLogic.getCategoryListByParentIdV2(requestBody)
    }

    fun getCloudMasterItemList(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
        return productLogic.getCloudMasterItemList(requestBody)
    }

    fun getCloudMasterSelfList(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
        return productLogic.getCloudMasterSelfList( requestBody )
    }

    /**
     * Returns the server's Boolean wrapped in HttpResponse; nothing here checks it, so callers
     * must read the result themselves.
     */
    fun batchRemoveProduct(requestBody: RequestBody): Observable<HttpResponse<Boolean>> {
        return productLogic.batchRemoveProduct( requestBody )
    }

    fun batchCancelProduct(requestBody: RequestBody  ): Observable<HttpResponse<Boolean>> {
        return productLogic.batchCancelProduct( requestBody )
    }

}
