// Stand-in for the Tencent X5/TBS SDK's com.tencent.smtt.sdk.WebChromeClient (the SDK is not served here): the
// page title the stand-in WebView passes on from the system web view.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
