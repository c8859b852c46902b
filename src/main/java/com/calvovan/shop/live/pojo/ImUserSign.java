/*
 * Response pairing an identifier with a usersig string, both null until set, alongside the
 * inherited CommonResponseResult fields.
 */
package com.calvovan.shop.live.pojo;

import com.example.kang_base.entity.old.CommonResponseResult;

public class ImUserSign extends CommonResponseResult {

    private String identifier;
    private String usersig;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

}
