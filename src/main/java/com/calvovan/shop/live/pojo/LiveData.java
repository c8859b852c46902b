/*
 * Holds one list of recommended Good items. The getter returns the stored list itself, which is
 * null until set.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import com.example.kang_base.entity.old.Good;

import java.util.List;

public class LiveData extends CommonResponseResult {

    private List<Good> recommendItemVOList;

    public List<Good> getRecommendItemVOList() {
        return recommendItemVOList;
    }

    public void setRecommendItemVOList(List<Good> recommendItemVOList) {
        this.recommendItemVOList = recommendItemVOList;
    }

}
