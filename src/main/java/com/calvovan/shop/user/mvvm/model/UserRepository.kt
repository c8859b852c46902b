/*
 * Process-wide singleton that view models call for shop data. It hides the networking layer behind
 * three pass-through methods that return the Observables from UserLogic unchanged.
 */
package com.calvovan.shop.user.mvvm.model

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.ImageBean
import com.calvovan.shop.user.entity.ShopInfo
import com.calvovan.shop.user.http.UserLogic
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody

object UserRepository {
    /**
     * One UserLogic is created on first access of the object and shared by all three methods.
     */
    private val userLogic = UserLogic()

    /**
     * 店铺信息
     */
    fun shopInfo(): Observable<HttpResponse<ShopInfo>> {
        return userLogic.shopInfo()
    }

    /**
     * 增加图片
     */
    fun imgUpload(file: MultipartBody.Part): Observable<HttpResponse<ImageBean>> {
        return userLogic.imgUpload(file)
    }

    /**
     * 修改信息
     */
    fun updateBaseInfo(shopInfo: ShopInfo): Observable<HttpResponse<Boolean>> {
        return userLogic.updateBaseInfo(shopInfo)
    }
}
