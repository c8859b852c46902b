/*
 * Response carrying a single member number, held as a string, alongside the inherited
 * CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class BaseInfo extends CommonResponseResult {

    private String memberNum;

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

}
