/*
 * Sends an empty JSON body to the shop-info endpoint. One static callback receives the parsed
 * CommPojo and overwrites UserFragment.mShopInfo with its entry.
 */
package com.calvovan.shop.live.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.RequestBodyUtil;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.fragment.UserFragment;
import com.calvovan.shop.live.pojo.ShopInfo;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Refreshes the shared shop info (UserFragment.mShopInfo) from the server, for screens that need
 * it current without showing it.
 */
public class ShopUtil {

    public static void sendShopInfo() {
        JSONObject object = new JSONObject();
        Call<ResponseBody> api = RetrofitUtil.getInstance().getService(ApiService.class).shopInfo(RequestBodyUtil.setBody(object));
        // The TypeReference keeps the generic CommPojo<ShopInfo> type, so the response is parsed
        // into that type.
        ApiManage.onCommRequestApi(sendShopInfoCallback, api, new TypeReference<CommPojo<ShopInfo>>() {
        }.getType());
    }

    /**
     * One static callback is shared by every call, so overlapping requests each overwrite
     * mShopInfo in the order they complete.
     */
    private static ApiCallback<CommPojo<ShopInfo>> sendShopInfoCallback = new ApiCallback<CommPojo<ShopInfo>>() {
        @Override
        public void onApiDataResult(CommPojo<ShopInfo> data, int requestId) {
            // Runs the base callback's handling before touching the shared field.
            super.onApiDataResult(data, requestId);
            // A null body, a false status or a missing entry keeps the previous shop info instead
            // of clearing it.
            if (data != null && data.isStatus() && data.getEntry() != null) {
                UserFragment.mShopInfo = data.getEntry();
            }
        }
    };
}
