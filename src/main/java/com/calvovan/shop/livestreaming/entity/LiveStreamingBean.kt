/*
 * Mutable data holder for one live-stream playback entry. Only name can be set through the
 * constructor; the other fields start null and are assigned afterwards.
 */
package com.calvovan.shop.livestreaming.entity

class LiveStreamingBean @JvmOverloads constructor(
  var name: String? = null
) {
  var adverImgUrl: String? = null
  var endTime: Long? = null
  var id: String? = null
  var itemCount: String? = null
  /**
   * The activity reads a value of 0 here as hidden, and any other value, null included, as shown.
   */
  var showPlayback: Int? = null


  override fun toString(): String {
    return "LiveStreamingBean(adverImgUrl=$adverImgUrl, endTime=$endTime, id=$id, itemCount=$itemCount, name=$name, showPlayback=$showPlayback)"
  }
}
