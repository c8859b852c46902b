/*
 * Response describing a created live session: its id, name, adverImgUrl, start time and a list of
 * Good items, alongside the inherited CommonResponseResult fields. Every field is null or zero
 * until it is set.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import com.example.kang_base.entity.old.Good;
import java.util.List;

public class CreateLive extends CommonResponseResult {

    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long id;
    private String name;
    private String adverImgUrl;
    private long startTime;//毫秒
    /**
     * May be null. The getter returns the same list the setter received, so a change made through
     * either reference shows in both.
     */
    private List<Good> itemThumbnailList;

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

    public List<Good> getItemThumbnailList() {
        return itemThumbnailList;
    }

    public void setItemThumbnailList(List<Good> itemThumbnailList) {
        this.itemThumbnailList = itemThumbnailList;
    }

}
