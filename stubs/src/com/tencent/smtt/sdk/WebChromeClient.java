// Stand-in for the X5 WebChromeClient (com.tencent.smtt.sdk): WebView hands the page's title on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
