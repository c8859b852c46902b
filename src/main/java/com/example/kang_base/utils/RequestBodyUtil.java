/*
 * Turns a fastjson object into an OkHttp body by writing its JSON text with the application/json
 * UTF-8 media type.
 */
package com.example.kang_base.utils;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies are JSON text.
 */
public class RequestBodyUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody setBody(JSONObject jsonObject) {
        return RequestBody.create(JSON, jsonObject.toJSONString());
    }
}
