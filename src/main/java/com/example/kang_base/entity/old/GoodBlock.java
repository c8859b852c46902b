/*
 * Serializable bean for one named section on the market home: a name, a logo string and the Good
 * entries shown under it. HomeHot keeps these blocks in marketAreaProducts. The goods list is
 * serialized with the block, so it must be a serializable list.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;
import java.util.List;

/**
 * A titled block of goods on the market home.
 */
public class GoodBlock implements Serializable {
    private String areaName;
    private String logo;
    private List<Good> agentMarketItems;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<Good> getAgentMarketItems() {
        return agentMarketItems;
    }

    public void setAgentMarketItems(List<Good> agentMarketItems) {
        this.agentMarketItems = agentMarketItems;
    }
}
