package com.calvovan.shop.live.fragment.dialog;

import permissions.dispatcher.PermissionUtils;

/**
 * Wraps downloadBitmap in a storage permission check. Request code 5 ties the request to its
 * result. A denial does nothing, and other request codes are ignored.
 */
final class OpenStoreFragDialogFragmentPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADBITMAP = 5;

  private static final String[] PERMISSION_DOWNLOADBITMAP = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private OpenStoreFragDialogFragmentPermissionsDispatcher() {
  }

  static void downloadBitmapWithPermissionCheck(OpenStoreFragDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADBITMAP)) {
      target.downloadBitmap();
    } else {
      target.requestPermissions(PERMISSION_DOWNLOADBITMAP, REQUEST_DOWNLOADBITMAP);
    }
  }

  static void onRequestPermissionsResult(OpenStoreFragDialogFragment target, int requestCode,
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
