// Stand-in for the X5 WebViewClient (com.tencent.smtt.sdk): see WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
