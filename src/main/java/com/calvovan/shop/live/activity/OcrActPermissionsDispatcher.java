/*
 * Gates OcrAct.startOcrService behind the camera and audio-recording permissions. If both are
 * already held the scan starts at once; otherwise they are requested, and the answer comes back
 * through onRequestPermissionsResult.
 */
package com.calvovan.shop.live.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OcrActPermissionsDispatcher {
    private static final String[] PERMISSION_STARTOCRSERVICE = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_STARTOCRSERVICE = 10;

    private OcrActPermissionsDispatcher() {
    }

    static void startOcrServiceWithPermissionCheck(OcrAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTOCRSERVICE)) {
            target.startOcrService();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTOCRSERVICE, REQUEST_STARTOCRSERVICE);
        }
    }

    static void onRequestPermissionsResult(OcrAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTOCRSERVICE:
                // The scan starts only if the grant results pass verifyPermissions; otherwise the
                // activity is told to close.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startOcrService();
                } else {
                    target.startOcrServiceDenied();
                }
                break;
            default:
                break;
        }
    }
}
