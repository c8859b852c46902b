/*
 * Builds one Retrofit instance per subclass object, backed by an OkHttp client whose interceptor
 * adds client, version, token and shop-type headers to every request. The constructor builds the
 * client first, then Retrofit with Constants.HOST as base url, RxJava3 call adapters and Gson
 * conversion, and last stores the API class that the subclass returns from getApiClass. Subclasses
 * reach the Retrofit instance through getRetrofit and the class through api.
 */
package com.example.kang_base.http

import com.example.kang_base.MyApplication
import com.example.kang_base.constants.Constants
import com.example.kang_base.utils.AppUtils
import com.example.kang_base.utils.LogUtils
import com.example.kang_base.utils.SpUtil
import android.text.TextUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseLogic<T : BaseApi> {
    protected val api: Class<T>
    private val retrofit: Retrofit

    protected fun getRetrofit(): Retrofit = retrofit

    abstract fun getApiClass(): Class<T>

    init {
        //OkHttpClient
        val interceptor1 = Interceptor { chain ->
            val original = chain.request()
            val builder = original.newBuilder()
            builder.header("calvovan_client", "android")
            builder.header("app_version", "" + MyApplication.myApplication.applicationContext.let { AppUtils.getVersionCode(it) })
            //用户token,鉴权
            val token: String = SpUtil.getInstance().getString("token")
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token)
            }
            //商城类型
            if (!TextUtils.isEmpty(MyApplication.mShopType)) {
                builder.header("shopType", MyApplication.mShopType)
            }
            LogUtils.d("jnn129 header信息 shopType:" + MyApplication.mShopType)
            val request = builder.build()
            chain.proceed(request)
        }
        // Connect timeout is 5 s, read and write 10 s each, and failed connections are not
        // retried.
        val okBuilder = OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(interceptor1)
        retrofit = Retrofit.Builder()
                .baseUrl(Constants.HOST)
                .client(okBuilder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        api = getApiClass()
    }
}
