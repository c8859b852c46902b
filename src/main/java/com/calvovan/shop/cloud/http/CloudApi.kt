/*
 * Declares two Retrofit GET endpoints for the promotion commission rate, each returning an RxJava
 * Observable of HttpResponse; CloudLogic implements it by forwarding to a Retrofit proxy.
 */
package com.calvovan.shop.cloud.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.BaseApi

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CloudApi:BaseApi {

    /**
     * 推广方配置佣金抽成比率
     */
    @GET("userservice/shop/popularize/dispose/update")
    fun updatePromotionInfo(@Query("popularizeRate") rate: Int): Observable<HttpResponse<Boolean>>

    /**
     * 获取推广方设置信息
     */
    @GET("userservice/shop/popularize/dispose/info")
    fun getPromotionInfo( ): Observable<HttpResponse<Int>>
}
