/*
 * Holds one member level's name, number and commission rate as plain fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

/**
 * commissionRate is a String because the sample value 5% includes a percent sign, so callers must
 * strip it before any arithmetic.
 */
public class ShopMemberDisposeDTO extends CommonResponseResult {
    /**
     * commissionRate : 5%
     * levelName : 代言人
     */

    private String commissionRate;
    private String levelName;
    /**
     * Reads 0 when unset.
     */
    private int levelNum;

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
