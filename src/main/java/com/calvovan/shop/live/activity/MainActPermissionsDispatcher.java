/*
 * Calls MainAct.downApp only once both external-storage permissions are held, and asks for them
 * first when they are missing. Between the request and its answer, the pending call and its
 * UpdateInfo wait in a static field. The field is cleared on every answer to this request code,
 * and the download runs only if all permissions were granted.
 */
package com.calvovan.shop.live.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.calvovan.shop.live.pojo.UpdateInfo;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActPermissionsDispatcher {
    private static final int REQUEST_DOWNAPP = 9;

    private static final String[] PERMISSION_DOWNAPP = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one pending call; a new request replaces any older one.
     */
    private static GrantableRequest PENDING_DOWNAPP;

    private MainActPermissionsDispatcher() {
    }

    static void downAppWithPermissionCheck(@NonNull MainAct target, UpdateInfo updateInfo) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNAPP)) {
            target.downApp(updateInfo);
        } else {
            // The pending request must be stored before permissions are asked for, because the
            // answer arrives later through onRequestPermissionsResult.
            PENDING_DOWNAPP = new MainActDownAppPermissionRequest(target, updateInfo);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNAPP, REQUEST_DOWNAPP);
        }
    }

    static void onRequestPermissionsResult(@NonNull MainAct target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
        case REQUEST_DOWNAPP:
            // A denial drops the pending call without a message, because cancel has no body.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING_DOWNAPP != null) {
                    PENDING_DOWNAPP.grant();
                }
            }
            PENDING_DOWNAPP = null;
            break;
        default:
            break;
        }
    }

    /**
     * Holds the activity weakly so the static pending field does not keep a destroyed activity
     * alive; each method returns early once the reference is cleared.
     */
    private static final class MainActDownAppPermissionRequest implements GrantableRequest {
        private final WeakReference<MainAct> weakTarget;

        private final UpdateInfo updateInfo;

        private MainActDownAppPermissionRequest(@NonNull MainAct target, UpdateInfo updateInfo) {
            this.weakTarget = new WeakReference<>(target);
            this.updateInfo = updateInfo;
        }

        /**
         * Asks for the same permissions again with the same request code.
         */
        @Override
        public void proceed() {
            MainAct target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNAPP, REQUEST_DOWNAPP);
        }

        @Override
        public void grant() {
            MainAct target = weakTarget.get();
            if (target == null) return;
            target.downApp(updateInfo);
        }

        @Override
        public void cancel() {
        }
    }
}
