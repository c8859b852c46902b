/*
 * Holds a shop count, a consumer count and a list of icon strings for a team, as plain fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

import java.util.List;

public class TeamInfo extends CommonResponseResult {


    /**
     * Both counts are Strings, so they must be parsed before any numeric comparison; showIcons
     * stays null until set.
     */
    private String shopNum;
    private String consumerNum;
    private List<String> showIcons;

    public String getShopNum() {
        return shopNum;
    }

    public void setShopNum(String shopNum) {
        this.shopNum = shopNum;
    }

    public String getConsumerNum() {
        return consumerNum;
    }

    public void setConsumerNum(String consumerNum) {
        this.consumerNum = consumerNum;
    }

    public List<String> getShowIcons() {
        return showIcons;
    }

    public void setShowIcons(List<String> showIcons) {
        this.showIcons = showIcons;
    }


}
