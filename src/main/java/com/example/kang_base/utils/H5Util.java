/*
 * Opens web pages and in-app targets by starting activities whose classes are looked up by name at
 * runtime. openH5 and openH5ForResult tag the address with platform=android and pass it as the url
 * extra. open parses a JSON target and routes it by its path either to openH5 or to a detail
 * activity. If a class cannot be found, the error is printed and nothing starts.
 */
package com.example.kang_base.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.example.kang_base.entity.old.HomeHot;

public class H5Util {


    public static void openH5(Activity activity, String h5Url) {
        if (!TextUtils.isEmpty(h5Url)) {
            // An address that already has a query gets the tag appended with &, otherwise the tag
            // starts the query: page?id=3 becomes page?id=3&platform=android and page becomes
            // page?platform=android; an empty address starts nothing.
            if (h5Url.contains("?")) {
                h5Url += "&platform=android";
            } else {
                h5Url += "?platform=android";
            }
            Intent intent = null;
            try {
                intent = new Intent(activity, Class.forName("com.calvovan.shop.live.activity.JsBridgeH5Activity"));
                intent.putExtra("url", h5Url);
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    public static void openH5ForResult(Activity activity, String h5Url, int requestCode) {
        if (!TextUtils.isEmpty(h5Url)) {
            // Uses the same tagging as openH5, and the result comes back to the activity under
            // requestCode.
            if (h5Url.contains("?")) {
                h5Url += "&platform=android";
            } else {
                h5Url += "?platform=android";
            }
            Intent intent = null;
            try {
                intent = new Intent(activity, Class.forName("com.calvovan.shop.live.activity.JsBridgeH5Activity"));
                intent.putExtra("url", h5Url);
                activity.startActivityForResult(intent, requestCode);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    public static void open(Activity mActivity, String target) {
        if (target != null && !TextUtils.isEmpty(target)) {
            try {
                // The target's path selects the action and its data carries the payload; a path
                // other than the two handled ones does nothing.
                HomeHot.ClickUrl clickUrl = JSONObject.parseObject(target, HomeHot.ClickUrl.class);
                if ("/main/browser_common".equals(clickUrl.getPath())) {
                    openH5(mActivity, clickUrl.getData());
                }else if("/main/relaydetail".equals(clickUrl.getPath())){
                    // For relay details the data is itself JSON, and its liveId is sent as the
                    // long extra named params.
                    JSONObject jsonObject = JSONObject.parseObject(clickUrl.getData());
                    long liveId = jsonObject.getLong("liveId");
                    try {
                        Intent intent = new Intent(mActivity, Class.forName("com.calvovan.shop.live.activity.relay.RelayDetailAct"));
                        intent.putExtra("params", liveId);
                        mActivity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                // Any failure while parsing the target or its data is printed and swallowed here
                // instead of reaching the caller.
                e.printStackTrace();
            }
        }
    }
}
