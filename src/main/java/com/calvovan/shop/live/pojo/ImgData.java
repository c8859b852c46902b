/*
 * Response holding one url string, null until set, plus the inherited CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class ImgData extends CommonResponseResult {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
