/*
 * Data bean for one goods entry, passed between screens as Serializable. It holds identifiers,
 * several price levels, stock counts, shelf and review state, display flags and an optional list
 * of category tabs. Every method only reads or writes its own field, so the bean keeps no rules
 * between fields. Unlike FenXiaoTab, it does not override equals or hashCode. Two Good objects
 * with the same id are therefore still different entries for indexOf, contains or remove.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A goods row: market, agent and self-run goods, live goods. records carries category tabs when a category list is answered in this shape.
 */
public class Good implements Serializable {
    /**
     * Boxed, so an id that was never set reads as null, and callers that unbox it get a
     * NullPointerException; itemId is a primitive int and reads 0 instead.
     */
    private Long id;
    private int itemId;
    private Long agentItemId;
    private String itemTitle;
    private String mainImgUrl;
    private String itemUrl;
    /**
     * Prices are BigDecimal and may be null. Util.bigDecimalToTwo turns null into "0.00" and
     * otherwise rounds half-up to two places, so 12.345 shows as "12.35".
     */
    private BigDecimal minTradePrice;
    private BigDecimal minVipTradePrice;
    private BigDecimal maxVipTradePrice;
    private BigDecimal minRetailPrice;
    private BigDecimal minScribingPrice;
    private BigDecimal minSupplierTradePrice;
    /**
     * These two amounts are kept as text, so any number formatting or arithmetic on them has to
     * parse them first.
     */
    private String liveUserAmount;
    private String redirectUserAmount;
    /**
     * Stock counts are boxed Longs and can be null, unlike the int status fields below, which
     * default to 0.
     */
    private Long itemTotalStockQty;
    private Long totalValidStockQty;
    private int shelfStatus;
    private int verifyStatus;
    private String verifyContent;
    /**
     * The property name follows this spelling through getPostion and setPostion. Getter-based
     * mapping such as fastjson's would use "postion", so renaming the accessors changes the key.
     */
    private int postion;
    private long sort;
    /**
     * These booleans read false until something sets them. select is plain mutable state with no
     * listener, so a view showing it must be redrawn after setSelect.
     */
    private boolean select;
    private boolean selfItem;
    private boolean recommend;
    private boolean upShelfStatus;
    private int viewType;
    /**
     * Serializing a Good also writes this list, so the runtime list must itself be serializable
     * (ArrayList is) and hold FenXiaoTab items; otherwise serializing throws
     * NotSerializableException.
     */
    private List<FenXiaoTab> records;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public Long getAgentItemId() {
        return agentItemId;
    }

    public void setAgentItemId(Long agentItemId) {
        this.agentItemId = agentItemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public BigDecimal getMinTradePrice() {
        return minTradePrice;
    }

    public void setMinTradePrice(BigDecimal minTradePrice) {
        this.minTradePrice = minTradePrice;
    }

    public BigDecimal getMinVipTradePrice() {
        return minVipTradePrice;
    }

    public void setMinVipTradePrice(BigDecimal minVipTradePrice) {
        this.minVipTradePrice = minVipTradePrice;
    }

    public BigDecimal getMaxVipTradePrice() {
        return maxVipTradePrice;
    }

    public void setMaxVipTradePrice(BigDecimal maxVipTradePrice) {
        this.maxVipTradePrice = maxVipTradePrice;
    }

    public BigDecimal getMinRetailPrice() {
        return minRetailPrice;
    }

    public void setMinRetailPrice(BigDecimal minRetailPrice) {
        this.minRetailPrice = minRetailPrice;
    }

    public BigDecimal getMinScribingPrice() {
        return minScribingPrice;
    }

    public void setMinScribingPrice(BigDecimal minScribingPrice) {
        this.minScribingPrice = minScribingPrice;
    }

    public BigDecimal getMinSupplierTradePrice() {
        return minSupplierTradePrice;
    }

    public void setMinSupplierTradePrice(BigDecimal minSupplierTradePrice) {
        this.minSupplierTradePrice = minSupplierTradePrice;
    }

    public String getLiveUserAmount() {
        return liveUserAmount;
    }

    public void setLiveUserAmount(String liveUserAmount) {
        this.liveUserAmount = liveUserAmount;
    }

    public String getRedirectUserAmount() {
        return redirectUserAmount;
    }

    public void setRedirectUserAmount(String redirectUserAmount) {
        this.redirectUserAmount = redirectUserAmount;
    }

    public Long getItemTotalStockQty() {
        return itemTotalStockQty;
    }

    public void setItemTotalStockQty(Long itemTotalStockQty) {
        this.itemTotalStockQty = itemTotalStockQty;
    }

    public Long getTotalValidStockQty() {
        return totalValidStockQty;
    }

    public void setTotalValidStockQty(Long totalValidStockQty) {
        this.totalValidStockQty = totalValidStockQty;
    }

    public int getShelfStatus() {
        return shelfStatus;
    }

    public void setShelfStatus(int shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelfItem() {
        return selfItem;
    }

    public void setSelfItem(boolean selfItem) {
        this.selfItem = selfItem;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isUpShelfStatus() {
        return upShelfStatus;
    }

    public void setUpShelfStatus(boolean upShelfStatus) {
        this.upShelfStatus = upShelfStatus;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<FenXiaoTab> getRecords() {
        return records;
    }

    public void setRecords(List<FenXiaoTab> records) {
        this.records = records;
    }
}
