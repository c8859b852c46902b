/*
 * Holds two expiry warning flags, one for a popup and one for a banner, plus an expiration value,
 * with no logic.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class ShowNotice  extends CommonResponseResult {
    /**
     * popupExpireWarn : false
     * bannerExpireWarn : true
     * expirationDate:1596352975496
     */

    private boolean popupExpireWarn;
    private boolean bannerExpireWarn;
    /**
     * A long because values such as the sample 1596352975496 exceed the int maximum of 2147483647;
     * it reads 0 when unset.
     */
    private long expirationDate;

    public boolean isPopupExpireWarn() {
        return popupExpireWarn;
    }

    public void setPopupExpireWarn(boolean popupExpireWarn) {
        this.popupExpireWarn = popupExpireWarn;
    }

    public boolean isBannerExpireWarn() {
        return bannerExpireWarn;
    }

    public void setBannerExpireWarn(boolean bannerExpireWarn) {
        this.bannerExpireWarn = bannerExpireWarn;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }
}
