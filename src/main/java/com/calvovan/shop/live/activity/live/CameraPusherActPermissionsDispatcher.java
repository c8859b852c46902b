/*
 * Guards the camera-pusher screen's two permission-gated actions with a runtime permission check.
 * Each `*WithPermissionCheck` method either calls the activity method at once, when all listed
 * permissions are already held, or starts a system request tagged with its own request code. The
 * activity must forward its permission result to `onRequestPermissionsResult`, which uses that
 * code to resume the matching action.
 */
package com.calvovan.shop.live.activity.live;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPusherActPermissionsDispatcher {
  /**
   * The two request codes must stay distinct, because the result callback tells the actions apart
   * only by this number.
   */
  private static final int REQUEST_CLICKSTARTLIVE = 0;

  private static final int REQUEST_REQUESTPERMISSIONS = 1;

  /**
   * Both arrays list the same four permissions, so once either action's request is granted, the
   * other action's check passes without a prompt.
   */
  private static final String[] PERMISSION_CLICKSTARTLIVE = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CameraPusherActPermissionsDispatcher() {
  }

  static void requestPermissionsWithPermissionCheck(CameraPusherAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
      target.requestPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }
  }

  static void clickStartLiveWithPermissionCheck(CameraPusherAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CLICKSTARTLIVE)) {
      target.clickStartLive();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CLICKSTARTLIVE, REQUEST_CLICKSTARTLIVE);
    }
  }

  /**
   * If the grant results do not verify, nothing is called and no callback reaches the activity;
   * unknown request codes are ignored.
   */
  static void onRequestPermissionsResult(CameraPusherAct target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CLICKSTARTLIVE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.clickStartLive();
        }
        break;
      case REQUEST_REQUESTPERMISSIONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermissions();
        }
        break;
      default:
        break;
    }
  }
}
