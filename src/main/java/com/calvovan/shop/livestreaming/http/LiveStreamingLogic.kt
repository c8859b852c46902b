/*
 * Implements LiveStreamingApi by building a Retrofit proxy from getRetrofit() on every call and
 * passing the arguments through unchanged. It is also a BaseLogic typed on the same interface.
 * getApiClass reports that interface class to the base.
 */
package com.calvovan.shop.livestreaming.http

import com.example.kang_base.entity.HttpResponse
import com.example.kang_base.http.BaseLogic
import com.calvovan.shop.livestreaming.entity.response.ListPlaybackResponse

import io.reactivex.rxjava3.core.Observable

class LiveStreamingLogic : BaseLogic<LiveStreamingApi>(), LiveStreamingApi {
  override fun adjustPlaybackStatus(liveId: String?, status: Int): Observable<HttpResponse<Int>> {
    // A new proxy is created for each request, and nothing holds on to it between calls.
    return getRetrofit().create(LiveStreamingApi::class.java).adjustPlaybackStatus(liveId, status)
  }

  override fun listPlayback(companyId: Int, pageNum: Int): Observable<HttpResponse<ListPlaybackResponse>> {
    return getRetrofit().create(LiveStreamingApi::class.java).listPlayback(companyId, pageNum)
  }

  override fun getApiClass(): Class<LiveStreamingApi> {
    return LiveStreamingApi::class.java
  }

}
