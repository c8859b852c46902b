/*
 * Gates downloadBitmap behind both storage permissions. downloadBitmapWithPermissionCheck saves at
 * once if they are held and otherwise requests them under code 14; onRequestPermissionsResult
 * saves only when that code returns with every permission granted.
 */
package com.calvovan.shop.live.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShowStoreActPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADBITMAP = 14;

  private static final String[] PERMISSION_DOWNLOADBITMAP = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShowStoreActPermissionsDispatcher() {
  }

  static void downloadBitmapWithPermissionCheck(ShowStoreAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADBITMAP)) {
      target.downloadBitmap();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADBITMAP, REQUEST_DOWNLOADBITMAP);
    }
  }

  static void onRequestPermissionsResult(ShowStoreAct target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADBITMAP:
      // A denial does nothing further; the user must tap download again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downloadBitmap();
      }
      break;
      default:
      break;
    }
  }
}
