/*
 * Response carrying a faceId and an orderNo, both strings and null until set, alongside the
 * inherited CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class FaceResult extends CommonResponseResult {

    private String faceId;
    private String orderNo;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
