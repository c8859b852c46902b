/*
 * Runs an ID card scan and hands the result to FaceVerifyAct. On create it builds an order number
 * and a random nonce, then asks the server for a signature tied to that nonce. Only once a
 * signature arrives does it go through the permission dispatcher to startOcrService. That method
 * logs into WbCloudOcrSDK with the order number, nonce, user id and signature, then opens the
 * SDK's scan screen. A successful scan forwards name, card number, nonce, signature and image
 * paths, while server errors, login failures, failed scans and refused permissions close the
 * activity.
 */
package com.calvovan.shop.live.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.example.kang_base.callback.ApiCallback;
import com.example.kang_base.constants.Constants;
import com.example.kang_base.entity.old.CommPojo;
import com.example.kang_base.manager.ApiManage;
import com.example.kang_base.manager.UserManger;
import com.example.kang_base.utils.ToastUtil;
import com.calvovan.shop.live.R;
import com.calvovan.shop.live.api.ApiService;
import com.calvovan.shop.live.api.RetrofitUtil;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OcrAct extends BaseAct {
    /**
     * Made distinct per launch by the millisecond timestamp; passed to the SDK as the order
     * number.
     */
    private String orderNo;
    /**
     * A UUID with its four dashes removed, so 36 characters become 32. The same value goes to the
     * server, the SDK and FaceVerifyAct.
     */
    private String nonce;
    private String openApiAppVersion = "1.0.0";
    /**
     * Set only in sendGetOcrSignCallback; startOcrService passes it to the SDK, which is why the
     * scan is only started from that callback.
     */
    private String mSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo = "ocr_orderNo" + System.currentTimeMillis();
        nonce = UUID.randomUUID().toString().replace("-", "");

        // No content view is set, so while the signature is fetched the user sees only the dialog.
        sendGetOcrSign();
    }

    private void sendGetOcrSign() {
        // Shown here and dismissed first thing in the callback, whatever the response.
        dialog.show();
        Call<ResponseBody> ocrSign = RetrofitUtil.getInstance().getService(ApiService.class).getOcrSign(nonce);
        // The TypeReference makes ApiManage parse the response body as a CommPojo whose entry is a
        // String.
        ApiManage.onCommRequestApi(sendGetOcrSignCallback, ocrSign, new TypeReference<CommPojo<String>>() {}.getType());
    }

    private ApiCallback<CommPojo<String>> sendGetOcrSignCallback = new ApiCallback<CommPojo<String>>() {
        @Override
        public void onApiDataResult(CommPojo<String> pojo, int code) {
            super.onApiDataResult(pojo, code);
            dialog.dismiss();
            // A null pojo is treated as a network failure: the net_bad message is shown and the
            // activity closes.
            if (pojo != null) {
                if (pojo.isStatus()){
                    if (pojo.getEntry() != null) {
                        mSign = pojo.getEntry();
                        // The permission check comes after mSign is stored, because
                        // startOcrService reads it.
                        OcrActPermissionsDispatcher.startOcrServiceWithPermissionCheck(OcrAct.this);
                    }
                }else {
                    ToastUtil.showToast(OcrAct.this, pojo.getMessage());
                    finish();
                }

            } else {
                ToastUtil.showToast(OcrAct.this, getString(R.string.net_bad));
                finish();
            }
        }
    };

    /**
     * OCR云端接口代码都在WbCloudOcrSDK中，采用单例模式
     */
    private void getResultReturn() {
        // Reads the result the SDK holds from the scan that just reported success; this is only
        // called from onFinish when the result is "0".
        EXIDCardResult result =
                WbCloudOcrSDK.getInstance().getResultReturn(); // 获取身份证识别结果
        Intent intent = new Intent(this, FaceVerifyAct.class);
        intent.putExtra("cardNum", result.cardNum);
        intent.putExtra("name", result.name);
        intent.putExtra("nonce", nonce);
        intent.putExtra("sign", mSign);
        //身份证图片：
        //正面照片：result.frontFullImageSrc
        //反面照片：result.backFullImageSrc

        intent.putExtra("frontFullImageSrc",result.frontFullImageSrc);
        intent.putExtra("backFullImageSrc",result.backFullImageSrc);

        // Finishing here removes this screen from the back stack, so returning from FaceVerifyAct
        // does not land on it.
        startActivity(intent);
        finish();
    }

    /**
     * Package-private so that OcrActPermissionsDispatcher can call it once camera and audio
     * permissions are held.
     */
    void startOcrService() {
        Bundle inputData = new Bundle();
        // Argument order follows the InputData constructor: order number, app id, app version,
        // nonce, user id, signature, then two further strings.
        inputData.putSerializable("inputData", new WbCloudOcrSDK.InputData(
                orderNo,
                Constants.OPENAPIAPPID,
                openApiAppVersion,
                nonce,
                UserManger.getInstance().getUserBean().getId(),
                mSign,
                "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;lat=xxx.xxx"
        ));

        String buildColor = "#ffffff";
        inputData.putString("title_bar_color", buildColor);
        String buildTitleContent = "身份证识别";
        inputData.putString("title_bar_content", buildTitleContent);
        inputData.putString("water_mask_text", "仅供本次业务使用");
        inputData.putLong("scan_time", 20000L);

        inputData.putString("ocr_flag", "2");
        // Scanning can only start after init reports a successful login, which is why
        // startActivityForOcr is nested inside onLoginSuccess.
        WbCloudOcrSDK.getInstance().init(OcrAct.this, inputData, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudOcrSDK.getInstance().startActivityForOcr(OcrAct.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String result, String msg) {
                        // A result of "0" means success and leads to getResultReturn; any other
                        // code shows a failure toast, and finish runs in both cases.
                        if ("0".equals(result)) {
                            getResultReturn();
                        } else {
                            ToastUtil.showToast(OcrAct.this, "识别失败");
                        }
                        finish();
                    }
                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal); // 正常扫描身份证
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // Code -20000 gets its own message about the input parameters; any other code
                // shows both the code and the SDK's message.
                if (errorCode.equals("-20000")) {
                    ToastUtil.showToast(OcrAct.this, "传入参数有误！" + errorMsg);
                } else {
                    ToastUtil.showToast(OcrAct.this, "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg);
                }
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher, which checks the request code and then either
        // starts the scan or calls startOcrServiceDenied.
        OcrActPermissionsDispatcher.onRequestPermissionsResult(OcrAct.this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this when the permissions are refused; the activity closes because the
     * scan cannot run without them.
     */
    void startOcrServiceDenied() {
        finish();
    }
}
