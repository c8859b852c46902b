/*
 * Response holding a list of LiveInfo entries, null until set, alongside the inherited
 * CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import java.util.List;

public class RedirectMarket extends CommonResponseResult {

    private List<LiveInfo> list;

    public List<LiveInfo> getList() {
        return list;
    }

    public void setList(List<LiveInfo> list) {
        this.list = list;
    }

}
