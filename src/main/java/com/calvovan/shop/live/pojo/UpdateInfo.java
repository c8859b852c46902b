/*
 * Response giving an update's force flag, download URL and update text, alongside the inherited
 * CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class UpdateInfo extends CommonResponseResult {

    /**
     * A boxed Integer, so it is null when absent. Compare it with equals, or unbox it only after a
     * null check.
     */
    private Integer isForce;//1:强制升级
    private String downloadUrl;
    private String updateContent;

    public Integer getIsForce() {
        return isForce;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

}
