/*
 * Implements ProductApi by delegation: each override asks the inherited getRetrofit() to create a
 * proxy for the class returned by getApiClass(), then forwards its arguments unchanged. The
 * proxy's Observable is returned as is. No state is kept here and no response is inspected or
 * transformed, so HttpResponse payloads and errors reach the caller untouched.
 */
package com.calvovan.shop.product.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.old.FenXiaoTab
import com.example.kang_base.http.BaseLogic
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.entity.GoodsBrand
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body

class ProductLogic: BaseLogic<ProductApi>(), ProductApi {
    /**
     * Tells BaseLogic which Retrofit interface to build; every override below passes this to
     * create().
     */
    override fun getApiClass(): Class<ProductApi> {
        return ProductApi::class.java
    }

    /**
     * A new proxy is created on every call rather than held in a field; the HTTP method, path and
     * body encoding all come from the annotations on ProductApi.
     */
    override fun getCloudMasterItemList(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
       return getRetrofit().create(getApiClass()).getCloudMasterItemList( requestBody )
    }

    override fun getCloudMasterSelfList(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
        return getRetrofit().create( getApiClass() ).getCloudMasterSelfList( requestBody )
    }

    override fun batchRemoveProduct(requestBody: RequestBody): Observable<HttpResponse<Boolean>> {
        return getRetrofit().create( getApiClass() ).batchRemoveProduct( requestBody )
    }

    override fun batchCancelProduct(@Body requestBody: RequestBody): Observable<HttpResponse<Boolean>> {
        return getRetrofit().create( getApiClass() ).batchCancelProduct( requestBody )
    }

    override fun getShowBrandList(map : Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<GoodsBrand>>> {
        return getRetrofit().create( getApiClass() ).getShowBrandList( map )
    }

    override fun getListByCatId(requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>> {
        return getRetrofit().create( getApiClass() ).getListByCatId(requestBody)
    }

    override fun getCategoryListByParentIdV2(requestBody: RequestBody): Observable<HttpResponse<List<FenXiaoTab>>> {
        return getRetrofit().create( getApiClass() ).getCategoryListByParentIdV2(requestBody)
    }
}
