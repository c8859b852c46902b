// Stand-in for the X5 WebView (com.tencent.smtt.sdk): X5 downloads its core from its maker's servers,
// so here the app's web pages run in the platform's android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
