/*
 * Holds a shop's profile as plain fields with getters and setters: identifiers, contact details,
 * shop name and logo, invitation data and two account status flags. Nothing is validated or
 * derived; every String reads null until set and both flags read false.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

/**
 * Extends CommonResponseResult, so an instance carries that base class's fields alongside the shop
 * fields.
 */
public class ShopInfo extends CommonResponseResult {

    private String accountOpenProcess;
    private String companyId;
    private String contacts;
    /**
     * id, companyId, userId and invitationCompanyId are all Strings, so they compare as text, not
     * as numbers.
     */
    private String id;
    private String invitationCompanyId;
    private String invitationPlatformRole;
    private String logo;
    /**
     * phone and shopkeeperPhone are separate fields with separate setters; setting one leaves the
     * other unchanged.
     */
    private String phone;
    private String shopName;
    private String shopkeeperPhone;
    /**
     * Accepts any text; no fixed set of types is checked.
     */
    private String type;
    private String userId;
    private String weixnNo;
    private String weixnQrCode;
    /**
     * Primitive booleans read false when never set, so an unset flag looks the same as an explicit
     * false.
     */
    private boolean selfDepositStatus;
    private boolean openAccountStatus;

    /**
     * Uses the is prefix, as boolean getters do, rather than get.
     */
    public boolean isSelfDepositStatus() {
        return selfDepositStatus;
    }

    public boolean isOpenAccountStatus() {
        return openAccountStatus;
    }

    public void setOpenAccountStatus(boolean openAccountStatus) {
        this.openAccountStatus = openAccountStatus;
    }

    public void setSelfDepositStatus(boolean selfDepositStatus) {
        this.selfDepositStatus = selfDepositStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountOpenProcess() {
        return accountOpenProcess;
    }

    public void setAccountOpenProcess(String accountOpenProcess) {
        this.accountOpenProcess = accountOpenProcess;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvitationCompanyId() {
        return invitationCompanyId;
    }

    public void setInvitationCompanyId(String invitationCompanyId) {
        this.invitationCompanyId = invitationCompanyId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getInvitationPlatformRole() {
        return invitationPlatformRole;
    }

    public void setInvitationPlatformRole(String invitationPlatformRole) {
        this.invitationPlatformRole = invitationPlatformRole;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopkeeperPhone() {
        return shopkeeperPhone;
    }

    public void setShopkeeperPhone(String shopkeeperPhone) {
        this.shopkeeperPhone = shopkeeperPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWeixnNo() {
        return weixnNo;
    }

    public void setWeixnNo(String weixnNo) {
        this.weixnNo = weixnNo;
    }

    public String getWeixnQrCode() {
        return weixnQrCode;
    }

    public void setWeixnQrCode(String weixnQrCode) {
        this.weixnQrCode = weixnQrCode;
    }

}
