/*
 * Wraps a list of ShopMemberDisposeDTO level entries; the list is null until set and the getter
 * returns the same object that was set.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

import java.util.List;

public class ShopMemberDisposeInfoDTO extends CommonResponseResult {

    private List<ShopMemberDisposeDTO> list;

    public List<ShopMemberDisposeDTO> getList() {
        return list;
    }

    public void setList(List<ShopMemberDisposeDTO> list) {
        this.list = list;
    }
}
