/*
 * Builds the OkHttp client and Retrofit instance that turn service interfaces into HTTP calls.
 * initOkHttpClient replaces the static okHttpClient with one carrying timeouts and a header
 * interceptor. The constructor reads that field, so a client must exist before any instance is
 * made. Debug builds get a fresh instance on each call; otherwise the holder singleton keeps the
 * client that was present when it was first created.
 */
package com.calvovan.shop.live.api;

import android.text.TextUtils;

import com.example.kang_base.MyApplication;
import com.example.kang_base.constants.BJConfig;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.utils.LogUtils;
import com.example.kang_base.utils.SpUtil;
import com.example.kang_base.utils.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class RetrofitUtil {

    public static OkHttpClient okHttpClient;
    public static final int TIMEOUT_5 = 5000;
    public static final int TIMEOUT_10 = 10000;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static RetrofitUtil getInstance() {

        // The client is rebuilt before either branch so that a new debug instance reads it: 5000
        // ms to connect, 10000 ms to read and write, and no retry.
        initOkHttpClient(TIMEOUT_5, TIMEOUT_10, false);
        // 调试模式下每次新建实例，否则使用单例
        if (BJConfig.isDebug) {
            return new RetrofitUtil();
        } else {
            return ApiHolder.retrofitUtil;
        }
    }

    /**
     * @param connectTimeout       连接超时时间  毫秒为单位
     * @param readWriteTimeout     读写超时时间  毫秒为单位
     * @param retryOnConnectionFailure 是否连接失败后重试
     */
    public static RetrofitUtil initOkHttpClient(long connectTimeout, long readWriteTimeout, boolean retryOnConnectionFailure) {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // header() replaces any value of the same name already on the request rather than
                // adding a second one.
                builder.header("calvovan_client", "android");
                builder.header("app_version", "" + Util.getVersionCode(MyApplication.myApplication.getApplicationContext()));
                // Read from preferences on every request, so a token saved after login applies to
                // the next call without rebuilding the client; a null or empty token leaves the
                // header off.
                String token = SpUtil.getInstance().getString("token");
                if (!TextUtils.isEmpty(token)) {
                    builder.header("token", token);
                }

                if (!TextUtils.isEmpty(MyApplication.mShopType)) {
                    builder.header("shopType", MyApplication.mShopType);
                }
                LogUtils.Companion.d("jnn129 header信息 shopType:" + MyApplication.mShopType);
                return chain.proceed(builder.build());
            }
        };
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readWriteTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readWriteTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .addInterceptor(headerInterceptor)
                .build();
        if (BJConfig.isDebug) {
            return new RetrofitUtil();
        } else {
            return ApiHolder.retrofitUtil;
        }
    }


    public static void clearCache() {
        try {
            if (okHttpClient != null && okHttpClient.cache() != null) {
                okHttpClient.cache().evictAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Retrofit retrofit;

    public RetrofitUtil() {
        // Captures the static client as it is at this moment; Retrofit requires the base URL to
        // end with a slash and resolves the service paths against it.
        retrofit = new Retrofit.Builder().baseUrl(Constants.HOST)
                .client(okHttpClient)
                .build();
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }


    static class ApiHolder {
        /**
         * Created the first time the holder is touched, which the JVM does once and thread-safely.
         */
        private final static RetrofitUtil retrofitUtil = new RetrofitUtil();
    }

}
