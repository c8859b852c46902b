/*
 * A plain mutable record for one shop: each field is read and written only through its getter and
 * setter pair, and no method checks, converts or links values. The two constructors differ only in
 * which fields start filled, so any field left unset stays null, or false for the two flags.
 */
package com.calvovan.shop.user.entity;

public class ShopInfo {

    /**
     * Primitive booleans, so both flags start false under either constructor and cannot express an
     * unknown state; their getters use the is prefix.
     */
    private boolean selfDepositStatus;

    private boolean openAccountStatus;

    private String contacts;//联系人

    private String logo;

    private String phone;

    private String shopName;

    private String weixnNo;

    private String weixnQrCode;

    /**
     * The identifiers are kept as raw strings with no format or emptiness check.
     */
    private String companyId;

    private String id;

    /**
     * The three invitation fields are never set by a constructor; only their setters fill them.
     */
    private String invitationCompanyId;

    private String invitationPlatformRole;

    private String invitationUserPhone;

    private String shopkeeperPhone;

    private String type;

    private String userId;

    /**
     * Stored independently of openAccountStatus; nothing here keeps the two consistent.
     */
    private String accountOpenProcess;

    /**
     * Leaves every String field null and both flags false until setters run.
     */
    public ShopInfo() {
    }

    /**
     * Fills only the six contact and display fields; for example, new
     * ShopInfo("a","b","c","d","e","f") still returns null from getId() and false from
     * isOpenAccountStatus().
     */
    public ShopInfo(String contacts, String logo, String phone, String shopName, String weixnNo, String weixnQrCode) {
        this.contacts = contacts;
        this.logo = logo;
        this.phone = phone;
        this.shopName = shopName;
        this.weixnNo = weixnNo;
        this.weixnQrCode = weixnQrCode;
    }

    public boolean isSelfDepositStatus() {
        return selfDepositStatus;
    }

    public boolean isOpenAccountStatus() {
        return openAccountStatus;
    }

    /**
     * Setters overwrite unconditionally and accept null.
     */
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

    /**
     * phone is separate from shopkeeperPhone and invitationUserPhone; setting one leaves the
     * others unchanged.
     */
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

    public String getInvitationUserPhone() {
        return invitationUserPhone;
    }

    public void setInvitationUserPhone(String invitationUserPhone) {
        this.invitationUserPhone = invitationUserPhone;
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

    /**
     * Like every setter here, this replaces the stored value with no check.
     */
    public void setWeixnQrCode(String weixnQrCode) {
        this.weixnQrCode = weixnQrCode;
    }
}
