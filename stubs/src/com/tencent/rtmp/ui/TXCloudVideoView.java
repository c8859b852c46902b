// Stand-in for Tencent LiteAV (com.tencent.rtmp), whose native engine cannot load here.
// Replaces TXCloudVideoView: the view a camera preview is shown in; a plain FrameLayout here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
