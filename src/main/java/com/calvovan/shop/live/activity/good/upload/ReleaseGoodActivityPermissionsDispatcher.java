/*
 * Runs openAlbum only once camera and both storage permissions are held. If all three are already
 * granted it calls openAlbum at once, otherwise it requests them under code 12. The activity must
 * pass its permission results to onRequestPermissionsResult. There openAlbum runs only when every
 * permission in the results was granted, and other request codes are ignored.
 */
package com.calvovan.shop.live.activity.good.upload;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReleaseGoodActivityPermissionsDispatcher {
  private static final int REQUEST_OPENALBUM = 12;

  private static final String[] PERMISSION_OPENALBUM = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ReleaseGoodActivityPermissionsDispatcher() {
  }

  static void openAlbumWithPermissionCheck(ReleaseGoodActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENALBUM)) {
      target.openAlbum();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENALBUM, REQUEST_OPENALBUM);
    }
  }

  static void onRequestPermissionsResult(ReleaseGoodActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      // If any permission is denied, nothing further happens.
      case REQUEST_OPENALBUM:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openAlbum();
        }
        break;
      default:
        break;
    }
  }
}
