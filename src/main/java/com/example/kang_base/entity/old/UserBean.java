/*
 * Serializable bean for the signed-in user: identifiers, shop details, account-opening state,
 * avatar, token and phone. All identifiers, including shopType, are strings, so comparing them
 * needs equals rather than ==. The two flags are primitive booleans that read false until set.
 * Getter names decide property names for getter-based mapping, so isChangeRole and
 * isOpenAccountStatus map to changeRole and openAccountStatus.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;

/**
 * The logged-in user, stored as JSON under the "userinfo" preference.
 */
public class UserBean implements Serializable {
    private String id;
    private String userName;
    private String companyId;
    private String shopId;
    private String shopType;
    /**
     * These read false both when the value is false and when it was never set, so a missing value
     * and false cannot be told apart.
     */
    private boolean changeRole;
    private boolean openAccountStatus;
    private String accountOpenProcess;
    private String headImg;
    /**
     * Held as a plain String field, so it is written out with every serialization of the bean.
     */
    private String token;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public boolean isChangeRole() {
        return changeRole;
    }

    public void setChangeRole(boolean changeRole) {
        this.changeRole = changeRole;
    }

    public boolean isOpenAccountStatus() {
        return openAccountStatus;
    }

    public void setOpenAccountStatus(boolean openAccountStatus) {
        this.openAccountStatus = openAccountStatus;
    }

    public String getAccountOpenProcess() {
        return accountOpenProcess;
    }

    public void setAccountOpenProcess(String accountOpenProcess) {
        this.accountOpenProcess = accountOpenProcess;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
