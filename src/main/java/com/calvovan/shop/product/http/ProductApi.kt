/*
 * Declares the Retrofit endpoints of the product service. It covers list queries for
 * distribution-market goods, market brands, child categories, and the master and self-run goods
 * libraries, plus batch remove and batch delist actions. Every method is a POST whose payload
 * comes back wrapped in HttpResponse inside an RxJava Observable. ProductLogic implements this
 * same interface by forwarding each call to a Retrofit proxy of it.
 */
package com.calvovan.shop.product.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.old.FenXiaoTab
import com.example.kang_base.http.BaseApi
import com.calvovan.shop.product.entity.GoodsBean
import com.calvovan.shop.product.entity.GoodsBrand
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductApi : BaseApi {



    //【获取 分销市场 列表】：productservice/product/agentitem/market/getListByCatIdV2
    @POST("productservice/product/agentitem/market/getListByCatIdV2")
    fun getListByCatId(@Body requestBody: RequestBody ): Observable<HttpResponse<List<GoodsBean>>>

    //【获取 首页分销市场 品牌】：productservice/product/agentitem/market/getShowBrandList
    @POST("productservice/product/agentitem/market/getShowBrandList")
    fun getShowBrandList(@Body map : Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<GoodsBrand>>>


    //【按父级获取品类列表】：productservice/product/agentitem/category/getCategoryListByParentIdV2
    @POST("productservice/product/agentitem/category/getCategoryListByParentIdV2")
    fun getCategoryListByParentIdV2(@Body requestBody: RequestBody): Observable<HttpResponse<List<FenXiaoTab>>>

    //【获取 商品库列表】：productservice/product/item/getCloudMasterItemList
    @POST("productservice/product/item/getCloudMasterItemList")
    fun getCloudMasterItemList(@Body requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>>

    //【获取 自营商品库列表】：productservice/product/agentitem/self/
    @POST("productservice/product/agentitem/self/")
    fun getCloudMasterSelfList(@Body requestBody: RequestBody): Observable<HttpResponse<List<GoodsBean>>>

    //【商品库批量删除】：productservice/product/agentitem/self/batchRemove
    @POST("productservice/product/agentitem/self/batchRemove")
    fun batchRemoveProduct(@Body requestBody: RequestBody): Observable<HttpResponse<Boolean>>

    //【商品库批量下架】：productservice/product/agentitem/self/batchCancel
    @POST("productservice/product/agentitem/self/batchCancel")
    fun batchCancelProduct(@Body requestBody: RequestBody ): Observable<HttpResponse<Boolean>>
}
