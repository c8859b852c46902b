/*
 * Wraps a list of Good records behind one getter and setter; the list is null until set and is
 * returned as the same object.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;
import com.example.kang_base.entity.old.Good;

import java.util.List;

public class ShopItemList extends CommonResponseResult {

    private List<Good> records;

    public List<Good> getRecords() {
        return records;
    }

    public void setRecords(List<Good> records) {
        this.records = records;
    }


}
