/*
 * Reports a live-room notice to the server as a JSON body holding liveId, msgType and msgValue.
 */
package com.calvovan.shop.live.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.utils.RequestBodyUtil;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.NoContentBean;

public class LiveMsgHelper {

    public static void reportMessage(long liveId,int msgType,long msgValue){
        JSONObject json = new JSONObject();
        json.put("liveId",liveId);
        json.put("msgType",msgType);
        json.put("msgValue",msgValue);
        ApiService service = RetrofitUtil.getInstance().getService(ApiService.class);
        // The response type is CommPojo<NoContentBean>, and reportMessage returns void with null
        // as the first argument, so its caller receives no result.
        ApiManage.onCommRequestApi(null,service.sendNoticeMsg(RequestBodyUtil.setBody(json)),new TypeReference<CommPojo<NoContentBean>>() {
        }.getType());
    }

}
