/*
 * Declares the Retrofit endpoints for the shop owner's profile: reading the shop info, saving
 * edited base info, and uploading one image as a multipart file, each returning an Observable of
 * the server's HttpResponse wrapper.
 */
package com.calvovan.shop.user.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.entity.ImageBean
import com.example.kang_base.http.BaseApi
import com.calvovan.shop.user.entity.ShopInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserApi : BaseApi {
    /**
     * 店铺信息
     */
    @POST("userservice/shop/info")
    fun shopInfo(): Observable<HttpResponse<ShopInfo>>

    /**
     * 修改信息
     */
    @POST("userservice/shop/updateBaseInfo")
    fun updateBaseInfo(@Body shopInfo: ShopInfo): Observable<HttpResponse<Boolean>>

    /**
     * 增加图片
     */
    @Multipart
    @POST("productservice/img/upload")
    fun imgUpload(
        @Part file: MultipartBody.Part
    ): Observable<HttpResponse<ImageBean>>
}
