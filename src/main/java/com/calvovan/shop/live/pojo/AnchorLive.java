/*
 * Holds one anchor's live broadcast as received from the server: its title, cover, time span, live
 * and stream state, item count with thumbnails, and relay settings. Every field is a plain value
 * behind a getter and a setter with no checks, and the common response fields come from
 * CommonResponseResult.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import com.example.kang_base.entity.old.Good;
import java.util.List;

public class AnchorLive extends CommonResponseResult {

    /**
     * Numeric ids and counts are longs; every status and flag is an int code.
     */
    private long id;
    private String name;
    private String adverImgUrl;
    private long startTime;//毫秒
    private long endTime;//毫秒
    private int liveStatus;//0:直播已结束 1:直播预告 2:直播中
    /**
     * These stream codes are described only for the live state, liveStatus 2.
     */
    private int streamStatus;//直播中时 0:无流 1:过低 2:健康
    private long itemCount;
    /**
     * Thumbnails reuse the Good type; the list may be null when the response had no thumbnail
     * list.
     */
    private List<Good> itemThumbnailList;
    private int isSupportRedirect;//1:允许转播
    /**
     * An int, so the relay profit can only be a whole percentage.
     */
    private int commissionRate;//转播利润 %

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdverImgUrl() {
        return adverImgUrl;
    }

    public void setAdverImgUrl(String adverImgUrl) {
        this.adverImgUrl = adverImgUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public List<Good> getItemThumbnailList() {
        return itemThumbnailList;
    }

    public void setItemThumbnailList(List<Good> itemThumbnailList) {
        this.itemThumbnailList = itemThumbnailList;
    }

    public int getIsSupportRedirect() {
        return isSupportRedirect;
    }

    public void setIsSupportRedirect(int isSupportRedirect) {
        this.isSupportRedirect = isSupportRedirect;
    }

    public int getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(int commissionRate) {
        this.commissionRate = commissionRate;
    }

}
