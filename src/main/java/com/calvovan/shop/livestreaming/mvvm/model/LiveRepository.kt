/*
 * Thin model layer that owns one LiveStreamingLogic and forwards both requests to it unchanged. It
 * returns the Observables as they are, so subscription and threading are left to the caller.
 */
package com.calvovan.shop.livestreaming.mvvm.model

import com.example.kang_base.entity.HttpResponse
import com.calvovan.shop.livestreaming.entity.response.ListPlaybackResponse
import com.calvovan.shop.livestreaming.http.LiveStreamingLogic

import io.reactivex.rxjava3.core.Observable

class LiveRepository {
  private val liveStreamingLogic = LiveStreamingLogic()

  fun adjustPlaybackStatus(liveId: String?, status: Int): Observable<HttpResponse<Int>> {
    return liveStreamingLogic.adjustPlaybackStatus(liveId,status)
  }

  fun listPlayback(companyId: Int, pageNum: Int): Observable<HttpResponse<ListPlaybackResponse>> {
    return liveStreamingLogic.listPlayback(companyId,pageNum)
  }

}
