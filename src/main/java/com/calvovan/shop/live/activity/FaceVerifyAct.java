/*
 * Runs identity verification by face ahead of the create-live screen. onCreate reads the name, id
 * number, nonce and sign from the intent and asks the server for a face id, which goes with the
 * order number to the face verification SDK. After the SDK reports success, the server is told the
 * identity was verified, and if it answers true the create-live screen is opened. Each server
 * request shows the shared loading dialog and its callback dismisses it; server errors and SDK
 * failures show a toast and finish the activity.
 */
package com.calvovan.shop.live.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.IntentUtil;
import com.example.kang_base.utils.RequestBodyUtil;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.activity.live.CreateLiveAct;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.calvovan.shop.live.pojo.FaceResult;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FaceVerifyAct extends BaseAct {
    private String name;
    private String cardNum;
    private String nonce;
    private String sign;
    private String frontFullImageSrc;
    private String backFullImageSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since it builds the dialog that sendGetFaceId shows
        // without a null check.
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        cardNum = getIntent().getStringExtra("cardNum");
        nonce = getIntent().getStringExtra("nonce");
        sign = getIntent().getStringExtra("sign");
        frontFullImageSrc = getIntent().getStringExtra("frontFullImageSrc");
        backFullImageSrc = getIntent().getStringExtra("backFullImageSrc");
        sendGetFaceId();
    }

    private void sendGetFaceId() {
        dialog.show();
        Map<String, String> paramets = new HashMap<>();
        // The server call takes the id number under idNo, together with the name and sign from the
        // intent.
        paramets.put("name", name);
        paramets.put("idNo", cardNum);
        paramets.put("sign", sign);
        // TypeReference keeps the generic CommPojo<FaceResult> type, so the response can be parsed
        // into it.
        Type type = new TypeReference<CommPojo<FaceResult>>() {
        }.getType();
        Call<ResponseBody> faceId = RetrofitUtil.getInstance().getService(ApiService.class).getFaceId(paramets);
        ApiManage.onCommRequestApi(FaceResultCallback, faceId, type);
    }

    /**
     * Built as a field initialiser, so it exists before onCreate starts the request.
     */
    private ApiCallback<CommPojo<FaceResult>> FaceResultCallback = new ApiCallback<CommPojo<FaceResult>>() {
        @Override
        public void onApiDataResult(CommPojo<FaceResult> result, int resultCode) {
            super.onApiDataResult(result, resultCode);
            dialog.dismiss();
            if (null != result) {
                if (result.isStatus()) {
                    // A successful status with no entry only dismisses the dialog and leaves the
                    // activity open.
                    if (null != result.getEntry()) {
                        startFaceService(result.getEntry().getFaceId(), result.getEntry().getOrderNo());
                    }
                } else {
                    // A false status shows the server's message before closing.
                    ToastUtil.showToast(FaceVerifyAct.this, result.getMessage());
                    finish();
                }
            } else {
                // A null result is reported as a bad network.
                ToastUtil.showToast(FaceVerifyAct.this, getString(R.string.net_bad));
                finish();
            }
        }
    };

    /**
     * 启动刷脸功能
     *
     * @param faceId
     * @param orderNo
     */
    private void startFaceService(String faceId, String orderNo) {
        Bundle data = new Bundle();
        UserManger.getInstance();
        // The SDK input combines the server's faceId and orderNo with the app id and licence
        // constants, a fixed version string, the intent's nonce and sign, the logged-in user's id
        // and ACT mode.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                Constants.OPENAPIAPPID,
                "1.0.0",
                nonce,
                UserManger.getUserBean().getId(),
                sign,
                FaceVerifyStatus.Mode.ACT,
                Constants.KEYLICENCE
        );
        data.putSerializable("inputData", inputData);
        // The SDK's own result pages are turned off, so the listener below decides what the user
        // sees next.
        data.putBoolean("showSuccessPage", false); // 成功页，
        data.putBoolean("showFailPage", false); // 失败页
        data.putString("colorMode", "white"); // ui
        data.putString("compareType", "idCard"); // 比对方式 ""
        data.putBoolean("videoUpload", false); // 是否上传刷脸视频
        data.putBoolean("videoCheck", false);
        data.putBoolean("enableCloseEyes", false);
        data.putBoolean("playVoice", false); // 是否播放语音外音
        // The SDK logs in first; verification starts only from onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceVerifyAct.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // A null result leaves the activity open, with the dialog already
                        // dismissed.
                        if (null != result) {
                            if (result.isSuccess()) {
                                sendVerifySuccess();
                            } else {
                                ToastUtil.showToast(FaceVerifyAct.this, "刷脸失败");
                                finish();
                            }
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                ToastUtil.showToast(FaceVerifyAct.this, "登录失败");
                finish();
            }
        });
    }

    private void sendVerifySuccess() {
        dialog.show();
        // The server receives the verified name and id number as a JSON body.
        JSONObject object = new JSONObject();
        object.put("identityName", name);
        object.put("identityNo", cardNum);
        Call<ResponseBody> call = RetrofitUtil.getInstance().getService(ApiService.class).verifySuccess(RequestBodyUtil.setBody(object));
        Type type =
                new TypeReference<CommPojo<Boolean>>() {
                }.getType();
        ApiManage.onCommRequestApi(sendVerifySuccessCallback, call, type);
    }

    private ApiCallback<CommPojo<Boolean>> sendVerifySuccessCallback = new ApiCallback<CommPojo<Boolean>>() {
        @Override
        public void onApiDataResult(CommPojo<Boolean> result, int resultCode) {
            super.onApiDataResult(result, resultCode);
            dialog.dismiss();
            if (null != result) {
                if (result.isStatus()) {
                    // Only an entry of true opens the create-live screen; false falls through to
                    // finish with no message.
                    if (result.getEntry()) {
                        IntentUtil.push(FaceVerifyAct.this, CreateLiveAct.class, -1);
                    }
                } else {
                    ToastUtil.showToast(FaceVerifyAct.this, result.getMessage());
                }
            } else {
                ToastUtil.showToast(FaceVerifyAct.this, getString(R.string.net_bad));
            }
            // The activity finishes on every outcome, after pushing the next screen on success.
            finish();
        }
    };
}
