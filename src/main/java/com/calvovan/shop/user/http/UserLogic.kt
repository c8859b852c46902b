/*
 * Implements UserApi by forwarding every call to a Retrofit proxy of the same interface.
 * getApiClass tells BaseLogic which interface to build, and each method asks getRetrofit() for a
 * proxy on every call before delegating with the unchanged arguments.
 */
package com.calvovan.shop.user.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.ImageBean
import com.example.kang_base.http.BaseLogic
import com.calvovan.shop.user.entity.ShopInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody

class UserLogic : BaseLogic<UserApi>(), UserApi {
    override fun getApiClass(): Class<UserApi> {
        return UserApi::class.java
    }

    override fun shopInfo(): Observable<HttpResponse<ShopInfo>> {
        // The Observable is returned without subscribing, so no request is sent until a caller
        // subscribes.
        return getRetrofit().create(getApiClass()).shopInfo()
    }

    override fun imgUpload(file: MultipartBody.Part): Observable<HttpResponse<ImageBean>> {
        return getRetrofit().create(getApiClass()).imgUpload(file)
    }

    override fun updateBaseInfo(shopInfo: ShopInfo): Observable<HttpResponse<Boolean>> {
        return getRetrofit().create(getApiClass()).updateBaseInfo(shopInfo)
    }
}
