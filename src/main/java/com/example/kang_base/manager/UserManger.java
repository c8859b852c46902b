/*
 * Keeps the logged-in user as a static UserBean mirrored in preferences under "userinfo", "token"
 * and "phone". setUserBean caches and persists the user; getUserBean reparses the stored JSON on
 * every call when it is non-empty and otherwise returns the cache. clearUser removes the push
 * alias, blanks all three keys, drops the cache and removes cookies. All of these are static;
 * getInstance lazily creates an instance that holds no state of its own.
 */
package com.example.kang_base.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.MyApplication;
import com.example.kang_base.entity.old.UserBean;
import com.example.kang_base.utils.SpUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UserManger {
    private static UserManger sUserManger;

    private static UserBean sUserBean;

    /**
     * The instance carries no fields, so calls through it behave exactly like the static calls.
     */
    public static UserManger getInstance() {
        if (sUserManger == null) {
            sUserManger = new UserManger();
        }
        return sUserManger;
    }

    public static void setUserBean(UserBean userBean) {
        sUserBean = userBean;
        // The default head image is set after caching but before serializing, so both the cached
        // object and the stored JSON carry it. userBean must not be null.
        if (TextUtils.isEmpty(userBean.getHeadImg())){
            userBean.setHeadImg("https://cdn.example/assets/images/1585205858147_4850.png");
        }
        SpUtil.getInstance().setString("userinfo", JSON.toJSONString(userBean));
        SpUtil.getInstance().setString("token", userBean.getToken());
        SpUtil.getInstance().setString("phone", userBean.getPhone());
    }

    public static void clearUser() {
        // The alias is removed only when a shop id exists, and the callback ignores the outcome.
        if (sUserBean != null && sUserBean.getShopId() != null) {
            PushAgent.getInstance(MyApplication.myApplication).deleteAlias(sUserBean.getShopId(), "kxp_push", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
        // The keys are set to empty strings rather than removed, so getUserBean skips parsing and
        // returns the cleared null.
        SpUtil.getInstance().setString("userinfo", "");
        SpUtil.getInstance().setString("token", "");
        SpUtil.getInstance().setString("phone", "");
        sUserBean = null;
        //将所有的Cookie清除
        CookieManager manager = CookieManager.getInstance();
        if (manager != null){
            if(manager.hasCookies()){
                manager.removeAllCookie();
            }
        }

    }

    public static UserBean getUserBean() {
        String userInfo = SpUtil.getInstance().getString("userinfo");
        if (!TextUtils.isEmpty(userInfo)) {
            // Each call replaces the cached user with a freshly parsed object.
            sUserBean = JSON.parseObject(userInfo, new TypeReference<UserBean>() {
            });
        }
        return sUserBean;
    }
}
