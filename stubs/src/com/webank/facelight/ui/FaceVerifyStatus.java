// Stand-in for the WeBank face verification SDK (com.webank.facelight), which is not served.
// Replaces FaceVerifyStatus: holds the liveness modes (only the action mode is used).
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    public enum Mode {
        ACT
    }
}
