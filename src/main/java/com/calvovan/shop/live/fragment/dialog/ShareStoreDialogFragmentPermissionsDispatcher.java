/*
 * Runs downloadBitmap only when both read and write external storage permissions are held.
 * Otherwise it requests them with request code 13, and the result callback runs downloadBitmap if
 * every grant succeeded. A denial or any other request code does nothing.
 */
package com.calvovan.shop.live.fragment.dialog;

import permissions.dispatcher.PermissionUtils;

final class ShareStoreDialogFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_DOWNLOADBITMAP = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_DOWNLOADBITMAP = 13;

  private ShareStoreDialogFragmentPermissionsDispatcher() {
  }

  static void downloadBitmapWithPermissionCheck(ShareStoreDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADBITMAP)) {
      target.downloadBitmap();
    } else {
      target.requestPermissions(PERMISSION_DOWNLOADBITMAP, REQUEST_DOWNLOADBITMAP);
    }
  }

  static void onRequestPermissionsResult(ShareStoreDialogFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADBITMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downloadBitmap();
      }
      break;
      default:
      break;
    }
  }
}
