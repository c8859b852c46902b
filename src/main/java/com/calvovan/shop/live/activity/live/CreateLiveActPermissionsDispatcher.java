/*
 * Puts the screen's camera and album actions behind runtime permission checks using
 * PermissionUtils. If every permission in a group is already held, the action runs at once;
 * otherwise a request goes out with that group's code. onRequestPermissionsResult, which the
 * screen forwards here, runs the action only when every result is granted, and a denial does
 * nothing.
 */
package com.calvovan.shop.live.activity.live;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateLiveActPermissionsDispatcher {
  /**
   * The album needs both storage permissions; the camera group below also adds the camera
   * permission.
   */
  private static final String[] PERMISSION_TAKEALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEALBUM = 2;

  private static final String[] PERMISSION_TAKECAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKECAMERA = 3;

  private CreateLiveActPermissionsDispatcher() {
  }

  static void takeAlbumWithPermissionCheck(@NonNull CreateLiveAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEALBUM)) {
      target.takeAlbum();
    } else {
     ActivityCompat.requestPermissions(target, PERMISSION_TAKEALBUM, REQUEST_TAKEALBUM);
    }
  }

  static void takeCameraWithPermissionCheck(@NonNull CreateLiveAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKECAMERA)) {
      target.takeCamera();
    } else {
     ActivityCompat.requestPermissions(target, PERMISSION_TAKECAMERA, REQUEST_TAKECAMERA);
    }
  }

  /**
   * Unknown request codes are ignored, so permission requests made by other code pass through
   * untouched.
   */
  static void onRequestPermissionsResult(@NonNull CreateLiveAct target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEALBUM:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takeAlbum();
        } 
        break;
      case REQUEST_TAKECAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takeCamera();
        } 
        break;
      default:
        break;
    }
  }
}
