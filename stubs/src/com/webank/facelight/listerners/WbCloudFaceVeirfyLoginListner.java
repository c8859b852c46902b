// Stand-in for the WeBank face verification SDK (com.webank.facelight), which is not served.
// Replaces WbCloudFaceVeirfyLoginListner (the vendor's spelling): the answer of initSdk.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
