/*
 * Singleton entry point for promotion-rate requests: each call is forwarded to one shared
 * CloudLogic, and the Observable comes back without a subscription, so callers subscribe.
 */
package com.calvovan.shop.cloud.mvvm.model

import com.example.kang_base.entity.HttpResponse
import com.calvovan.shop.cloud.http.CloudLogic

import io.reactivex.rxjava3.core.Observable

/**
 * 云店仓库方法
 */

object CloudRepository {

   private val  cloudLogic:CloudLogic= CloudLogic()

    fun getPromotionInfo(): Observable<HttpResponse<Int>> {
        return cloudLogic.getPromotionInfo()
    }

    fun updatePromotionInfo(rate: Int): Observable<HttpResponse<Boolean>> {
        return cloudLogic.updatePromotionInfo(rate)
    }


}
