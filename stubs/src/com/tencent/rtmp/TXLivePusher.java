// Stand-in for Tencent LiteAV (com.tencent.rtmp), whose native engine cannot load here.
// Replaces TXLivePusher: a camera and stream device that keeps its state (preview, pushing,
// paused, muted, camera facing, beauty levels) and reports its events to the push listener on
// the main thread. It captures and sends nothing.
// Events: 1003 camera opened, 1001 connected, 1002 push began; errors -1301 camera cannot open
// (no CAMERA permission), -1302 microphone cannot open (no RECORD_AUDIO permission), -1313 push
// address is not an rtmp:// URL.
package com.tencent.rtmp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing, paused, mute, frontCamera = true;
    private int beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel;

    public TXLivePusher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        if (!granted(Manifest.permission.CAMERA)) {
            event(-1301, "camera cannot be opened");
            return;
        }
        previewView = view;
        event(1003, "camera opened");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            event(-1313, "invalid push address");
            return -1;
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            event(-1302, "microphone cannot be opened");
            return -1;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        event(1001, "connected to " + url);
        event(1002, "push began");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
        pushUrl = null;
    }

    public void pausePusher() {
        if (pushing) paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddinessLevel = ruddinessLevel;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void event(final int code, String desc) {
        final Bundle param = new Bundle();
        param.putString("EVT_MSG", desc);
        param.putLong("EVT_TIME", System.currentTimeMillis());
        main.post(() -> {
            if (listener != null) listener.onPushEvent(code, param);
        });
    }
}
