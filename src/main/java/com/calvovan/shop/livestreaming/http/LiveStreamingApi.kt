/*
 * Retrofit declarations for two GET endpoints, one that changes a playback's status and one that
 * lists playbacks by page, each returning an RxJava Observable of the shared HttpResponse wrapper.
 */
package com.calvovan.shop.livestreaming.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.BaseApi
import com.calvovan.shop.livestreaming.entity.response.ListPlaybackResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface LiveStreamingApi : BaseApi {
  @GET("kanglive/live/v4/adjustPlaybackStatus")
  fun adjustPlaybackStatus(@Query("liveId") liveId: String?, @Query("status") status: Int): Observable<HttpResponse<Int>>

  @GET("kanglive/live/v4/listPlayback")
  fun listPlayback(@Query("companyId") companyId: Int, @Query("pageNum") pageNum: Int): Observable<HttpResponse<ListPlaybackResponse>>

}
