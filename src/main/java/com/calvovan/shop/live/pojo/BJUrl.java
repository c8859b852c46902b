/*
 * Wraps a URL string and parses it once, on construction, into an Android Uri and its host; query
 * lookups then read from that Uri.
 */
package com.calvovan.shop.live.pojo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * H5界面跳转处理类
 */

public class BJUrl {
    private String bjUrl;

    private String host;

    private Uri uri;

    public BJUrl(String bjUrl) {
        this.bjUrl = bjUrl;
        parseUrl();
    }

    /**
     * Returns null instead of the Uri when there is no host; for example, "abc" parses but has no
     * host. Parse errors are logged and swallowed. setBjUrl does not re-parse.
     */
    public Uri parseUrl() {
        try {
            if (!TextUtils.isEmpty(bjUrl)) {
                uri = Uri.parse(bjUrl);
                host = uri.getHost();
            }
        } catch (Exception e) {
            Log.e("bj", "parseUrl: " + e.getMessage(), e);
        }
        return TextUtils.isEmpty(host) ? null : uri;
    }

    /**
     * Gives null when no Uri was parsed or the lookup throws.
     */
    public String getQueryParameter(String key) {
        try {
            return uri != null ? uri.getQueryParameter(key) : null;
        } catch (Exception e) {
        }
        return null;
    }

    public String getBjUrl() {
        return bjUrl;
    }

    public void setBjUrl(String bjUrl) {
        this.bjUrl = bjUrl;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
