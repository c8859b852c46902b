/*
 * Response with three figures (income, order count and order amount), each held as a string,
 * alongside the inherited CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class TodayOrder extends CommonResponseResult {

    private String income;
    /**
     * A count held as text, so parse it before comparing or summing.
     */
    private String orderCount;
    private String orderAmount;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

}
