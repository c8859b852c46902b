/*
 * Guards GoodDetailAct.openAlbum behind the camera and storage runtime permissions. If all are
 * held, the album opens at once; otherwise the system is asked for them with a fixed request code.
 * The activity hands its permission result back here, where that code leads to the album only when
 * every permission was granted, and a denial does nothing.
 */
package com.calvovan.shop.live.activity.good.upload;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GoodDetailActPermissionsDispatcher {
    /**
     * Links a request to its result; it must differ from any other request code this activity
     * uses.
     */
    private static final int REQUEST_OPENALBUM = 4;

    /**
     * Must match the permissions named on openAlbum.
     */
    private static final String[] PERMISSION_OPENALBUM = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private GoodDetailActPermissionsDispatcher() {
    }

    static void openAlbumWithPermissionCheck(GoodDetailAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENALBUM)) {
            target.openAlbum();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENALBUM, REQUEST_OPENALBUM);
        }
    }

    static void onRequestPermissionsResult(GoodDetailAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENALBUM:
                // Opens the album only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openAlbum();
                }
                break;
            default:
                break;
        }
    }
}
