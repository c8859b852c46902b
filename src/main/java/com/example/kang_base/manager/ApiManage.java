/*
 * Runs Retrofit calls that return a raw ResponseBody. It enqueues them asynchronously and hands
 * the result to an ApiCallback together with either the HTTP status or an error code from Code.
 * For JSON, onCommRequestApi passes the response to on2ResponseDataReady, which parses it with
 * onParseBodyData into the caller's Type; the image variant instead reads raw bytes and calls
 * onApiByteResult. Failures go through onApiError, which maps message substrings to codes, and
 * onDataError turns some of those codes into user text. Login-invalid response codes trigger
 * exitToLogin, which needs the static mActivity to be set beforehand.
 */
package com.example.kang_base.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONReader;
import com.example.kang_base.MyApplication;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommListPojo;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.http.old.Code;
import com.example.kang_base.utils.Util;
import com.tencent.smtt.sdk.WebStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiManage {
    private static final String TAG = ApiManage.class.getSimpleName();
    /**
     * exitToLogin uses this as the Intent context and to start the login screen, so it must be
     * assigned before any login-invalid response arrives.
     */
    public static Activity mActivity;

    /**
     * 处理异常信息
     *
     * @param t
     * @return
     */
    private static int onApiError(Throwable t) {
        // The checks below run in order and the first match wins, so a message matching several
        // patterns takes the earliest code.
        Log.e("BJ_H5URL", "apiFail: " + t.getMessage(), t);
        String msg = t.getMessage();

        // Without the application instance no check runs and 200 is returned.
        if (MyApplication.myApplication != null) {
            // Connectivity is tested before the message, so while offline the result is NO_NET
            // whatever the exception says.
            if (!Util.isNetworkOpen(MyApplication.myApplication)) { //无网络
                return Code.NO_NET;
            }
            // For example, a message containing "okhttp3" yields SERVER_EX (10003).
            if (!TextUtils.isEmpty(msg)
                    && (msg.contains("java.lang.IllegalStateException")
                    || msg.contains("okhttp3")
                    || msg.contains("No address associated with hostname")
                    || msg.contains("tatagou"))) {
                return Code.SERVER_EX;
            }

            if (!TextUtils.isEmpty(msg)
                    && msg.contains("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException")) {
                return Code.SERVER_EX;
            }

            if (!TextUtils.isEmpty(msg) && msg.contains("Permission denied")) {
                return Code.NET_PERMISSION;
            }

            if (!TextUtils.isEmpty(msg) && msg.contains("timeout")) {  //超时
                return Code.TIME_OUT;
            }


            // && binds tighter than ||, so this matches either an empty message or one containing
            // "Unexpected exception". Because of that, the checks after it only ever see non-empty
            // messages.
            if (!TextUtils.isEmpty(msg) && msg.contains("Unexpected exception") || TextUtils.isEmpty(msg)) {//其他未知异常问题
                return Code.UNEXPECTED_EX;
            }
            //请求被取消或连接已关闭
            if (!TextUtils.isEmpty(msg) && msg.contains("Canceled")//
                    || msg.contains("Socket is closed") || msg.contains("Socket closed")) {

                return 200;
            }
            // Any other non-empty message falls back to UNEXPECTED_EX (10006).
            return Code.UNEXPECTED_EX;
        }
        return 200;
    }

    /**
     * 记录Etag对应的请求地址
     *
     * @param call
     * @param responseData
     * @param <T>
     */
    private static <T> void onSaveEtag(Call<T> call, String responseData) {
        // This only logs the request URI. The try block keeps any failure while reading the URL
        // from reaching the response handler.
        try {
            if (call != null && !TextUtils.isEmpty(responseData)) {
                HttpUrl httpUrl = call.request().url();
                if (null == httpUrl || null == httpUrl.uri()) {
                    return;
                }
                URI requestUrl = httpUrl.uri();
                Log.d(TAG, "onSaveEtag : " + requestUrl.toString());
            }
        } catch (Exception e) {
            Log.e(TAG, "onSaveEtag: " + e.getMessage(), e);
        }
    }

    /**
     * 请求网络通用
     *
     * @param call
     * @param <T>
     */

    public static <T> void onCommRequestApi(final ApiCallback<T> callback, Call<ResponseBody> call, final Type type) {
        // Defaults isSaveEtag to true, so ETag logging and login-code handling apply.
        onCommRequestApi(callback, call, true, type);
    }

    /**
     * 请求网络通用
     * 用于图图片请求
     *
     * @param call
     * @param <T>
     */
    public static <T> void onCommRequestImgApi(final ApiCallback<T> callback, Call<ResponseBody> call, final Type type) {
        onCommRequestImgApi(callback, call, true, type);
    }

    /**
     * 请求网络通用
     * 用于图图片请求
     *
     * @param call
     * @param isSaveEtag
     * @param <T>
     */

    public static <T> void onCommRequestImgApi(final ApiCallback<T> callback, Call<ResponseBody> call, final boolean isSaveEtag, final Type type) {
        // A null call does nothing, and the callback is never invoked.
        if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // When the callback, response or body is missing, nothing is reported back at
                    // all.
                    if (callback != null && response != null
                            && response.body() != null && response.body().byteStream() != null
                            && response.body().byteStream() != null) {

                        InputStream is = response.body().byteStream();
                        // The whole stream is read before the body is closed. If reading fails,
                        // datas is null and no callback fires.
                        byte[] datas = readInputStream(is);
                        response.body().close();
                        if (datas != null) {
                            if (callback != null) {
                                callback.onApiByteResult(datas);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    if (callback != null) {
                        // Image failures arrive through onApiDataResult with null data, so image
                        // callers need to handle both callback methods.
                        callback.onApiDataResult(null, onApiError(e));
                    }
                }
            });
        }

    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1 and returns null on IOException. It
     * does not close the stream; the caller closes the body.
     */
    private static byte[] readInputStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] datas = bos.toByteArray();
            return datas;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 请求网络通用
     *
     * @param call
     * @param isSaveEtag
     * @param <T>
     */

    public static <T> void onCommRequestApi(final ApiCallback<T> callback, Call<ResponseBody> call, final boolean isSaveEtag, final Type type) {
        if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    on2ResponseDataReady(callback, call, response, isSaveEtag, type);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    if (callback != null) {
                        callback.onApiDataResult(null, onApiError(e));
                    }
                }
            });
        }
    }


    /**
     * Nothing happens when there is no callback.
     */
    private static <T> void on2ResponseDataReady(final ApiCallback<T> callback, Call<ResponseBody> call, Response<ResponseBody> response, boolean isSaveEtag, final Type type) {
        if (callback != null) {
            String etag = null;
            if (response != null) {
                try {
                    // Wrapped in try because networkResponse() is null when OkHttp serves the
                    // response from cache.
                    Log.d(TAG, "onParseBodyDataUrl: " + response.raw().networkResponse().request().url());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //解析内容数据
                T t = onParseBodyData(response.body(), type);
                int code = response.code();
                // Post-processing runs only for a successful parse with isSaveEtag set and HTTP
                // 200. Otherwise t, possibly null, goes straight to the callback with its status
                // code.
                if (t != null && isSaveEtag && code == 200) {
                    if (response.headers() != null) {
                        etag = response.headers().get("ETag");
                    }
                    //保存EtagKey
                    if (etag != null) {
                        // The ETag header value is passed as responseData, which onSaveEtag only
                        // logs.
                        onSaveEtag(call, etag);
                        Log.d(TAG, "api-etag on2ResponseDataReady: " + etag);
                    }
                    if (t instanceof CommPojo) {
                        CommPojo result = (CommPojo) t;
                        // Any of the four login-invalid codes clears the session and returns
                        // early, so the callback never receives this response.
                        if (Code.LOGIN_TOKEN_TIMEOUT == result.getResponseCode() || Code.LOGIN_WITHOUT_CLIENT_TYPE == result.getResponseCode() || Code.LOGIN_WITHOUT_TOKEN == result.getResponseCode() || Code.NOT_LOGIN == result.getResponseCode()) {
                            exitToLogin();
                            return;
                        } else if (Code.OPENACCOUNTSTATUS == result.getResponseCode()) {
                            result.setMessage("");
                            if (!response.raw().networkResponse().request().url().toString().contains("orderservice/cloudWarehouse/AccumulatedAndTodayEarningsDetail")
                                    && !response.raw().networkResponse().request().url().toString().contains("commission-service/invite/cloud-team-info") && !response.raw().networkResponse().request().url().toString().contains("orderservice/afterSale/shop/count")) {
                                return;
                            }
                        }
                    }
                    // The list wrapper gets the same login and account-status rules as CommPojo.
                    if (t instanceof CommListPojo) {
                        CommListPojo result = (CommListPojo) t;
                        if (Code.LOGIN_TOKEN_TIMEOUT == result.getResponseCode() || Code.LOGIN_WITHOUT_CLIENT_TYPE == result.getResponseCode() || Code.LOGIN_WITHOUT_TOKEN == result.getResponseCode() || Code.NOT_LOGIN == result.getResponseCode()) {
                            exitToLogin();
                            return;
                        } else if (Code.OPENACCOUNTSTATUS == result.getResponseCode()) {
                            result.setMessage("");
                            if (!response.raw().networkResponse().request().url().toString().contains("orderservice/cloudWarehouse/AccumulatedAndTodayEarningsDetail") && !response.raw().networkResponse().request().url().toString().contains("orderservice/afterSale/shop/count") && !response.raw().networkResponse().request().url().toString().contains("commission-service/invite/cloud-team-info")) {
                                return;
                            }
                        }
                    }

                }
                // t is null when parsing failed, and code is the HTTP status.
                callback.onApiDataResult(t, code); //有可能为空
            } else {
                // A null response is reported as -1 with null data.
                callback.onApiDataResult(null, -1);
            }
        }

    }

    /**
     * Clears the stored user, resets the shop flags, finishes all activities and wipes web
     * storage, then starts the login screen by class name. If that class cannot be loaded, only
     * the stack trace is printed and no screen is started.
     */
    public static void exitToLogin() {
        UserManger.getInstance().clearUser();
        MyApplication.mIsFristShopType = false;
        MyApplication.mShopType = null;
        AppManager.getAppManager().finishAllActivity();
        WebStorage.getInstance().deleteAllData();
        try {
            Intent intent = new Intent(mActivity, Class.forName("com.calvovan.shop.live.activity.LoginAct"));
            mActivity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析body
     *
     * @param body
     * @param <T>
     * @return
     */
    public static <T> T onParseBodyData(ResponseBody body, Type type) {
        // A null body gives null. Otherwise readString reads the body into one String, whose
        // length is logged, and a second reader over that String builds the object of the
        // requested Type.
        if (body != null) {
            try {
                Reader reader = body.charStream();
                JSONReader jsonReader = new JSONReader(reader);
                String datas = jsonReader.readString();
                Log.i("onParseBodyData", "length: " + datas.length());
                T t = new JSONReader(new StringReader(datas)).readObject(type); //动态根据JavaBean解析数据
                //关闭流
                jsonReader.close();
                reader.close();
                return t;
            } catch (Exception e) {
                Log.d(TAG, "onParseBodyData:" + e.getMessage(), e);
            } finally {
                // The body is closed whether parsing succeeds or throws. Any exception is logged
                // and the method returns null.
                body.close();
            }
        }
        return null;
    }


    /**
     * NO_NET and any code not listed here, such as NET_PERMISSION (10001), get the network-check
     * message.
     */
    public static String onDataError(int errorType) {
        String msg = "请检查您的手机是否联网";
        if (Code.NO_NET != errorType) {
            if (Code.TIME_OUT == errorType) {
                msg = "网络超时";
            } else if (Code.SERVER_EX == errorType) {
                msg = "服务器异常";
            } else if (Code.UNEXPECTED_EX == errorType) {
                msg = "未知错误";
            }
        }
        return msg;
    }
}
