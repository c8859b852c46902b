/*
 * Implements CloudApi by creating a Retrofit proxy of api on every call and forwarding the call
 * unchanged.
 */
package com.calvovan.shop.cloud.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.BaseLogic

import io.reactivex.rxjava3.core.Observable

class CloudLogic: BaseLogic<CloudApi>(), CloudApi  {

    /**
     * Tells BaseLogic that CloudApi is this logic's interface type.
     */
    override fun getApiClass(): Class<CloudApi> {
        return CloudApi::class.java
    }
    override fun updatePromotionInfo(rate: Int): Observable<HttpResponse<Boolean>> = getRetrofit().create(api).updatePromotionInfo(rate)


    override fun getPromotionInfo(): Observable<HttpResponse<Int>> {
        return getRetrofit().create(api).getPromotionInfo()
    }

}
