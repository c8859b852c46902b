// Stand-in for the WeBank face verification SDK (com.webank.facelight), which is not served.
// Replaces WbCloudFaceVerifySdk: a plain identity check. initSdk logs in when the Bundle's
// "inputData" is present and every field of it is filled but the app id and licence (account
// settings that nothing here can check). A verification fails when the SDK is not logged in or
// the camera cannot be opened (CAMERA not granted); else the face "scan" is a dialog on the
// caller's Activity where the person answers whether the face matched (pass or fail).
// Answers arrive on the main thread.
package com.webank.facelight.tools;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk sInstance = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return sInstance;
    }

    public static class InputData implements Serializable {
        final String faceId, orderNo, openApiAppVersion, openApiNonce, openApiUserId, openApiSign;
        final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String orderNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
        }

        String missing() {
            String[] names = {"faceId", "orderNo", "openApiAppVersion", "openApiNonce", "openApiUserId",
                    "openApiSign"};
            String[] values = {faceId, orderNo, openApiAppVersion, openApiNonce, openApiUserId, openApiSign};
            for (int i = 0; i < names.length; i++) {
                if (TextUtils.isEmpty(values[i])) return names[i];
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        final String missing = input instanceof InputData ? ((InputData) input).missing() : "inputData";
        loggedIn = missing == null ? (InputData) input : null;
        main.post(() -> {
            if (missing == null) listener.onLoginSuccess();
            else listener.onLoginFailed(new WbFaceError("-20000", missing + " is missing"));
        });
    }

    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        WbFaceError error = null;
        if (loggedIn == null) {
            error = new WbFaceError("-10000", "not logged in");
        } else if (context.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            error = new WbFaceError("-10001", "camera cannot be opened");
        }
        loggedIn = null;
        if (error != null) {
            final WbFaceVerifyResult result = new WbFaceVerifyResult(false, error);
            main.post(() -> listener.onFinish(result));
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("刷脸")
                .setCancelable(false)
                .setPositiveButton("通过", (d, w) -> listener.onFinish(new WbFaceVerifyResult(true, null)))
                .setNegativeButton("不通过", (d, w) -> listener.onFinish(
                        new WbFaceVerifyResult(false, new WbFaceError("-10002", "face did not match"))))
                .show();
    }
}
