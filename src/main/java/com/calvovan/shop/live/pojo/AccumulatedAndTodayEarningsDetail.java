/*
 * Carries three cumulative totals and three same-day totals (sales, order count and profits) as
 * Strings with plain getters and setters and no conversion. Even the order counts are text, so a
 * caller reading "12" must parse it to a number and handle null when the field was never set.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

/**
 * 累计收益和今日收益明细
 */
public class AccumulatedAndTodayEarningsDetail extends CommonResponseResult {

    private String accumulativeSales;
    /**
     * Counts are Strings like the amounts, and none of the six fields is checked against or
     * derived from another.
     */
    private String accumulativeOrderCount;
    private String accumulativeProfits;
    private String todaySales;
    private String todayOrderCount;
    private String todayProfits;

    public String getAccumulativeSales() {
        return accumulativeSales;
    }

    public void setAccumulativeSales(String accumulativeSales) {
        this.accumulativeSales = accumulativeSales;
    }

    public String getAccumulativeOrderCount() {
        return accumulativeOrderCount;
    }

    public void setAccumulativeOrderCount(String accumulativeOrderCount) {
        this.accumulativeOrderCount = accumulativeOrderCount;
    }

    public String getAccumulativeProfits() {
        return accumulativeProfits;
    }

    public void setAccumulativeProfits(String accumulativeProfits) {
        this.accumulativeProfits = accumulativeProfits;
    }

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public String getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(String todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public String getTodayProfits() {
        return todayProfits;
    }

    public void setTodayProfits(String todayProfits) {
        this.todayProfits = todayProfits;
    }

}
