// Stand-in for the Tencent X5/TBS SDK's com.tencent.smtt.sdk.WebViewClient (the SDK is not served here): the
// callbacks the stand-in WebView passes on from the system web view. By default a link loads in the view.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
