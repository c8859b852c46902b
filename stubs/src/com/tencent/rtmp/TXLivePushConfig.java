// Stand-in for Tencent LiteAV (com.tencent.rtmp), whose native engine cannot load here.
// Replaces TXLivePushConfig: keeps the settings a pusher is given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    Bitmap pauseImg;
    int pauseTime;
    int pauseFps;
    int pauseFlag;

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }
}
