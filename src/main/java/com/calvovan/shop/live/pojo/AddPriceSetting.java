/*
 * Holds one price-increase setting: a type code with a rate and an amount for the shop, a second
 * type, rate and amount for agents, two nullable agent switches, and record fields such as id,
 * creator, modifier and two long timestamps. Each accessor reads or writes one field directly.
 * Nothing checks that the rate or amount fits the chosen type. The rate and amount are Strings the
 * caller must parse.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class AddPriceSetting extends CommonResponseResult {

    /**
     * Long values with no unit stated here; they are stored and returned unchanged.
     */
    private long gmtCreated;
    private long gmtModified;
    private int companyId;
    /**
     * Reached through two accessor pairs, isIsDeleted/setIsDeleted and isDeleted/setDeleted, which
     * both read and write this same field.
     */
    private boolean isDeleted;
    private int bizType;
    /**
     * Type code whose values are not defined here. The rate and amount below sit beside it, and
     * neither is cleared when the type changes.
     */
    private int priceIncreaseType;
    private String priceIncreaseRate;
    private String priceIncreaseAmount;
    private int agentPriceIncreaseType;
    private String agentPriceIncreaseRate;
    private String agentPriceIncreaseAmount;
    /**
     * Boxed Boolean, so it stays null until set. The is-getters return it as it is, and unboxing a
     * null in a condition throws NullPointerException.
     */
    private Boolean agentPermitPrice;
    private Boolean autoAgentShelf;
    private int id;
    private String createdBy;
    private String modifiedBy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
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

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getCompanyId() {
        return companyId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getPriceIncreaseType() {
        return priceIncreaseType;
    }

    public void setPriceIncreaseType(int priceIncreaseType) {
        this.priceIncreaseType = priceIncreaseType;
    }

    public String getPriceIncreaseRate() {
        return priceIncreaseRate;
    }

    public void setPriceIncreaseRate(String priceIncreaseRate) {
        this.priceIncreaseRate = priceIncreaseRate;
    }

    public String getPriceIncreaseAmount() {
        return priceIncreaseAmount;
    }

    public void setPriceIncreaseAmount(String priceIncreaseAmount) {
        this.priceIncreaseAmount = priceIncreaseAmount;
    }

    public int getAgentPriceIncreaseType() {
        return agentPriceIncreaseType;
    }

    public void setAgentPriceIncreaseType(int agentPriceIncreaseType) {
        this.agentPriceIncreaseType = agentPriceIncreaseType;
    }

    public String getAgentPriceIncreaseRate() {
        return agentPriceIncreaseRate;
    }

    public void setAgentPriceIncreaseRate(String agentPriceIncreaseRate) {
        this.agentPriceIncreaseRate = agentPriceIncreaseRate;
    }

    public String getAgentPriceIncreaseAmount() {
        return agentPriceIncreaseAmount;
    }

    public void setAgentPriceIncreaseAmount(String agentPriceIncreaseAmount) {
        this.agentPriceIncreaseAmount = agentPriceIncreaseAmount;
    }

    public Boolean isAgentPermitPrice() {
        return agentPermitPrice;
    }

    public void setAgentPermitPrice(Boolean agentPermitPrice) {
        this.agentPermitPrice = agentPermitPrice;
    }

    public Boolean isAutoAgentShelf() {
        return autoAgentShelf;
    }

    public void setAutoAgentShelf(Boolean autoAgentShelf) {
        this.autoAgentShelf = autoAgentShelf;
    }
}
