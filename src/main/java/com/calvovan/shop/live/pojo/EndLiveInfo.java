/*
 * Response summarizing an ended live: its duration in milliseconds and a view count held as a
 * string.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class EndLiveInfo extends CommonResponseResult {

    private long liveTime;//毫秒
    /**
     * Held as text, so parse it before doing any arithmetic.
     */
    private String viewCount;

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

}
