/*
 * Describes one live session as a flat bean. It holds ids for the session, anchor, room and chat
 * group; push, pull and playback URLs; start and end times as text; status codes and counters as
 * longs; shop display fields; and two lists of Good items. Each accessor reads or writes a single
 * field with no checks. No field is computed from another, so counts such as itemCount are not
 * kept in step with either list.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import com.example.kang_base.entity.old.Good;

import java.util.List;

public class LiveInfo extends CommonResponseResult {

    /**
     * Session id, 0 until set. pLiveId below is a separate long with its own accessors.
     */
    private long id;
    private String anchorId;
    private String roomId;
    private String name;
    private String chatGroupId;
    /**
     * The three URL fields are stored as given; nothing parses or checks them.
     */
    private String pushUrl;
    /**
     * Times are Strings with no format enforced here, so callers parse them.
     */
    private String startTime;
    private String pullUrl;
    private String playbackUrl;
    /**
     * Status codes are held as longs. Their values are not defined here, and any status that is
     * never set stays 0.
     */
    private long liveStatus;
    private long verifyStatus;
    private long streamStatus;
    /**
     * Counters default to 0 when unset, so a zero cannot be told apart from a missing value.
     */
    private long maxWatchCount;
    private long attentionCount;
    private long viewCount;
    private long itemCount;
    private long likeCount;
    private String creatorId;
    private String modifierId;
    private String avatar;
    private String shopName;
    /**
     * An int rather than a boolean, like alreadyRedirect; any integer is stored as it is.
     */
    private int isReservation;
    private String endTime;
    private String adverImgUrl;
    private String cannotStartReason;
    private int alreadyRedirect;

    /**
     * Returned by reference and null until set, so changes made through the returned list change
     * this object's list.
     */
    private List<Good> liveRoomItemList;
    private long redirectCount;
    /**
     * Accessed through getpLiveId/setpLiveId, which keep the lowercase p.
     */
    private long pLiveId;
    /**
     * Accessed through isSupportRedirect() and setSupportRedirect(). It is a primitive, so it
     * reads false when unset.
     */
    private boolean isSupportRedirect;
    /**
     * A long here, while AddPriceSetting keeps companyId as an int.
     */
    private long companyId;

    /**
     * Separate from liveRoomItemList; nothing here copies or filters one list into the other.
     */
    private List<Good> showItemList;

    public int getAlreadyRedirect() {
        return alreadyRedirect;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setAlreadyRedirect(int alreadyRedirect) {
        this.alreadyRedirect = alreadyRedirect;
    }

    public long getpLiveId() {
        return pLiveId;
    }

    public void setpLiveId(long pLiveId) {
        this.pLiveId = pLiveId;
    }

    public boolean isSupportRedirect() {
        return isSupportRedirect;
    }

    public void setSupportRedirect(boolean supportRedirect) {
        isSupportRedirect = supportRedirect;
    }

    public String getCannotStartReason() {
        return cannotStartReason;
    }

    public long getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(long redirectCount) {
        this.redirectCount = redirectCount;
    }

    public List<Good> getLiveRoomItemList() {
        return liveRoomItemList;
    }

    public void setLiveRoomItemList(List<Good> liveRoomItemList) {
        this.liveRoomItemList = liveRoomItemList;
    }

    public void setCannotStartReason(String cannotStartReason) {
        this.cannotStartReason = cannotStartReason;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getCreatorId() {
        return creatorId;
    }


    public List<Good> getShowItemList() {
        return showItemList;
    }

    public void setShowItemList(List<Good> showItemList) {
        this.showItemList = showItemList;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public long getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(long liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(long verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public long getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(long streamStatus) {
        this.streamStatus = streamStatus;
    }

    public long getMaxWatchCount() {
        return maxWatchCount;
    }

    public void setMaxWatchCount(long maxWatchCount) {
        this.maxWatchCount = maxWatchCount;
    }

    public long getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(long attentionCount) {
        this.attentionCount = attentionCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    /**
     * A plain setter with no bounds check, so a negative count is stored as it is.
     */
    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }
}
