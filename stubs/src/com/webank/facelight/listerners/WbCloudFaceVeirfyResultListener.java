// Stand-in for the WeBank face verification SDK (com.webank.facelight), which is not served.
// Replaces WbCloudFaceVeirfyResultListener (the vendor's spelling): the answer of a verification.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
