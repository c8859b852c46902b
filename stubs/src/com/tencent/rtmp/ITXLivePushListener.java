// Stand-in for Tencent LiteAV (com.tencent.rtmp), whose native engine cannot load here.
// Replaces ITXLivePushListener: receives the pusher's events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
