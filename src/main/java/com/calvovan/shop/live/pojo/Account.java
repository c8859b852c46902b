/*
 * Holds balance and income figures as a plain bean whose getters and setters read or write one
 * field each, with no parsing, rounding or checks. Every amount is a String except totalWithdraw,
 * which is a double, so callers convert the text themselves before any arithmetic. Any String
 * field that was never set reads as null. It extends CommonResponseResult, so instances also carry
 * whatever fields that class adds.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

/**
 * 余额信息javabean
 */
public class Account extends CommonResponseResult {

    /**
     * Kept as text, so a value such as "12.50" keeps its written form and is null until set.
     */
    private String balanceAccount;
    /**
     * 佣金
     */
    private String commissionIncome;
    private String limitAccount;
    private String marketingAccount;
    private String orderIncome;
    private String pendingSettle;
    private String todayIncome;
    private String totalIncome;
    /**
     * The only numeric amount here. As a primitive it defaults to 0.0, so a value that was never
     * set reads the same as a real zero.
     */
    private double totalWithdraw;
    /**
     * 直播达人已结算的金额
     */
    private String cloudMasterSettledIncome;
    /**
     * 直播达人未结算的金额
     */
    private String cloudMasterUnSettledIncome;

    /**
     * Each accessor below returns or stores its field unchanged; none derives one amount from
     * another.
     */
    public String getCloudMasterSettledIncome() {
        return cloudMasterSettledIncome;
    }

    public void setCloudMasterSettledIncome(String cloudMasterSettledIncome) {
        this.cloudMasterSettledIncome = cloudMasterSettledIncome;
    }

    public String getCloudMasterUnSettledIncome() {
        return cloudMasterUnSettledIncome;
    }

    public void setCloudMasterUnSettledIncome(String cloudMasterUnSettledIncome) {
        this.cloudMasterUnSettledIncome = cloudMasterUnSettledIncome;
    }

    public String getBalanceAccount() {
        return balanceAccount;
    }

    public void setBalanceAccount(String balanceAccount) {
        this.balanceAccount = balanceAccount;
    }

    public String getCommissionIncome() {
        return commissionIncome;
    }

    public void setCommissionIncome(String commissionIncome) {
        this.commissionIncome = commissionIncome;
    }

    public String getLimitAccount() {
        return limitAccount;
    }

    public void setLimitAccount(String limitAccount) {
        this.limitAccount = limitAccount;
    }

    public String getMarketingAccount() {
        return marketingAccount;
    }

    public void setMarketingAccount(String marketingAccount) {
        this.marketingAccount = marketingAccount;
    }

    public String getOrderIncome() {
        return orderIncome;
    }

    public void setOrderIncome(String orderIncome) {
        this.orderIncome = orderIncome;
    }

    public String getPendingSettle() {
        return pendingSettle;
    }

    public void setPendingSettle(String pendingSettle) {
        this.pendingSettle = pendingSettle;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Returns the raw double, so format it before display; for example, 10.5 prints as "10.5", not
     * "10.50".
     */
    public double getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(double totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }
}
