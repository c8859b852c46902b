/*
 * Response wrapping payment parameters as one unparsed string, alongside the inherited
 * CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class PayInfo extends CommonResponseResult {

    private String payInfo;//微信支付参数 JSON

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

}
