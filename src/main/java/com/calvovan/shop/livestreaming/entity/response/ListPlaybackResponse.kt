/*
 * A page of playback entries plus its page number; the setters are private, so other code can only
 * read them.
 */
package com.calvovan.shop.livestreaming.entity.response

import com.calvovan.shop.livestreaming.entity.LiveStreamingBean

class ListPlaybackResponse {
  var list: ArrayList<LiveStreamingBean>? = null
    private set
  var pageNum: Int? = null
    private set

  override fun toString(): String {
    return "ListPlaybackResponse(list=$list, pageNum=$pageNum)"
  }


}
