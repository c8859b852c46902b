/*
 * Holds one goods item as a plain mutable bean: prices, fees and rates as strings, stock counts,
 * shelf and verify states, supplier and agent identifiers, audit strings, a few UI flags, and a
 * list of FenXiaoTab records. Nothing here parses or checks values; each setter stores what it is
 * given and each getter returns it unchanged. Identity rests on itemId alone: equals and hashCode
 * both read only that field, so beans that differ in every other field still match in sets and map
 * keys. toString writes out every field, in an order unlike the declaration order, for logging.
 */
package com.calvovan.shop.product.entity;

import com.example.kang_base.entity.old.FenXiaoTab;

import java.util.List;
import java.util.Objects;

public class GoodsBean {

    /**
     * Amounts, prices, rates and stock totals are kept as strings, so no arithmetic or formatting
     * happens in this class, and a missing value stays null rather than becoming 0.
     */
    private String redirectUserAmount;
    private int postion;
    private boolean selfItem;
    /**
     * Boxed Long, so an unset agent item id is null, unlike the primitive itemId, which defaults
     * to 0.
     */
    private Long agentItemId;
    private String maxVipTradePrice;



    private String liveUserAmount;

    private String minSupplierTradePrice;
    /**
     * Kept separately from the boolean upShelfStatus; setting one never updates the other, so
     * callers must keep them consistent themselves.
     */
    private int shelfStatus;

    private String verifyContent;

    private String itemTotalStockQty;
    private Long totalValidStockQty;

    private String supplierCompanyId;

    private String agentCompanyId;

    private String agentShopName;
    private String priceIncreaseRate;
    private String feeRate;
    private String itemUrl;
    private String status;
    private long sort;



    private String maxShareFee;
    /**
     * The accessors for isDeleted, isRecommend and isSelect are isX() and setX(), so bean-style
     * tools see the property names "deleted", "recommend" and "select", not the field names.
     */
    private boolean isDeleted;
    private String createdBy;
    private String modifiedBy;
    private String gmtCreated;
    private String gmtModified;
    private boolean isRecommend;

    private String minVipTradePrice;
    private String minRetailPrice;


    /**
     * The only field that equals and hashCode read; it defaults to 0, so any two beans whose
     * itemId was never set count as equal.
     */
    private int itemId;
    private String itemTitle;
    private String mainImgUrl;
    private String minScribingPrice;
    private String minTradePrice;

    private int verifyStatus;
    private boolean upShelfStatus;

    private String vipPriceRange;

    /**
     * A separate Long id that plays no part in equality; two beans with different id values but
     * the same itemId are still equal.
     */
    private Long id;
    private String catname;
    private int viewType;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Selection flag with accessors but no part in equality, so toggling it never changes how a
     * bean is found in a set or map.
     */
    private boolean isSelect;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsBean goods = (GoodsBean) o;
        return itemId == goods.itemId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId);
    }

    public String getRedirectUserAmount() {
        return redirectUserAmount;
    }

    public void setRedirectUserAmount(String redirectUserAmount) {
        this.redirectUserAmount = redirectUserAmount;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isSelfItem() {
        return selfItem;
    }

    public Long getAgentItemId() {
        return agentItemId;
    }

    public void setAgentItemId(Long agentItemId) {
        this.agentItemId = agentItemId;
    }

    public void setSelfItem(boolean selfItem) {
        this.selfItem = selfItem;
    }

    public String getMaxVipTradePrice() {
        return maxVipTradePrice;
    }

    public boolean isUpShelfStatus() {
        return upShelfStatus;
    }

    public void setUpShelfStatus(boolean upShelfStatus) {
        this.upShelfStatus = upShelfStatus;
    }

    public void setMaxVipTradePrice(String maxVipTradePrice) {
        this.maxVipTradePrice = maxVipTradePrice;
    }

    public String getLiveUserAmount() {
        return liveUserAmount;
    }

    public void setLiveUserAmount(String liveUserAmount) {
        this.liveUserAmount = liveUserAmount;
    }

    public String getMinSupplierTradePrice() {
        return minSupplierTradePrice;
    }

    public void setMinSupplierTradePrice(String minSupplierTradePrice) {
        this.minSupplierTradePrice = minSupplierTradePrice;
    }

    public int getShelfStatus() {
        return shelfStatus;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public String getItemTotalStockQty() {
        return itemTotalStockQty;
    }

    public void setItemTotalStockQty(String itemTotalStockQty) {
        this.itemTotalStockQty = itemTotalStockQty;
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

    public String getVipPriceRange() {
        return vipPriceRange;
    }

    public void setVipPriceRange(String vipPriceRange) {
        this.vipPriceRange = vipPriceRange;
    }

    public List<FenXiaoTab> getRecords() {
        return records;
    }

    /**
     * setRecords stores the list reference as given, so later changes to that list show through
     * getRecords.
     */
    private List<FenXiaoTab> records;



    public Long getTotalValidStockQty() {
        return totalValidStockQty;
    }

    public void setTotalValidStockQty(Long totalValidStockQty) {
        this.totalValidStockQty = totalValidStockQty;
    }



    public String getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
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

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public String getMinScribingPrice() {
        return minScribingPrice;
    }

    public void setMinScribingPrice(String minScribingPrice) {
        this.minScribingPrice = minScribingPrice;
    }

    public String getMinTradePrice() {
        return minTradePrice;
    }

    public void setMinTradePrice(String minTradePrice) {
        this.minTradePrice = minTradePrice;
    }

    public void setSupplierCompanyId(String supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getAgentCompanyId() {
        return agentCompanyId;
    }

    public void setAgentCompanyId(String agentCompanyId) {
        this.agentCompanyId = agentCompanyId;
    }

    public String getAgentShopName() {
        return agentShopName;
    }

    public void setAgentShopName(String agentShopName) {
        this.agentShopName = agentShopName;
    }

    public String getPriceIncreaseRate() {
        return priceIncreaseRate;
    }

    public void setPriceIncreaseRate(String priceIncreaseRate) {
        this.priceIncreaseRate = priceIncreaseRate;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getMaxShareFee() {
        return maxShareFee;
    }

    public void setMaxShareFee(String maxShareFee) {
        this.maxShareFee = maxShareFee;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getMinVipTradePrice() {
        return minVipTradePrice;
    }

    public void setMinVipTradePrice(String minVipTradePrice) {
        this.minVipTradePrice = minVipTradePrice;
    }

    public String getMinRetailPrice() {
        return minRetailPrice;
    }

    public void setMinRetailPrice(String minRetailPrice) {
        this.minRetailPrice = minRetailPrice;
    }



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public void setRecords(List<FenXiaoTab> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "GoodsBean{" +
                "itemId=" + itemId +
                ", itemTitle='" + itemTitle + '\'' +
                ", mainImgUrl='" + mainImgUrl + '\'' +
                ", itemUrl='" + itemUrl + '\'' +
                ", minScribingPrice=" + minScribingPrice +
                ", minTradePrice=" + minTradePrice +
                ", supplierCompanyId='" + supplierCompanyId + '\'' +
                ", agentCompanyId='" + agentCompanyId + '\'' +
                ", agentShopName='" + agentShopName + '\'' +
                ", priceIncreaseRate='" + priceIncreaseRate + '\'' +
                ", feeRate='" + feeRate + '\'' +
                ", status='" + status + '\'' +
                ", sort=" + sort +
                ", isDeleted=" + isDeleted +
                ", createdBy='" + createdBy + '\'' +
                ", modifiedBy='" + modifiedBy + '\'' +
                ", gmtCreated='" + gmtCreated + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", isRecommend=" + isRecommend +
                ", maxShareFee='" + maxShareFee + '\'' +
                ", shelfStatus=" + shelfStatus +
                ", redirectUserAmount='" + redirectUserAmount + '\'' +
                ", liveUserAmount='" + liveUserAmount + '\'' +
                ", minVipTradePrice=" + minVipTradePrice +
                ", minSupplierTradePrice=" + minSupplierTradePrice +
                ", verifyStatus=" + verifyStatus +
                ", minRetailPrice=" + minRetailPrice +
                ", upShelfStatus=" + upShelfStatus +
                ", selfItem=" + selfItem +
                ", verifyContent='" + verifyContent + '\'' +
                ", itemTotalStockQty='" + itemTotalStockQty + '\'' +
                ", vipPriceRange='" + vipPriceRange + '\'' +
                ", maxVipTradePrice=" + maxVipTradePrice +
                ", agentItemId=" + agentItemId +
                ", postion=" + postion +
                ", totalValidStockQty=" + totalValidStockQty +
                ", id=" + id +
                ", catname='" + catname + '\'' +
                ", viewType=" + viewType +
                ", isSelect=" + isSelect +
                ", records=" + records +
                '}';
    }
}
