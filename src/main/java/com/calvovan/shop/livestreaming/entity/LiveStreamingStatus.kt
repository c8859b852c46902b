/*
 * Holds a private live id and status that no code in this class reads or writes.
 */
package com.calvovan.shop.livestreaming.entity

class LiveStreamingStatus {
  private var liveId: String? = null
  private var status: String? = null
}
