/*
 * WebView subclass whose attribute constructor installs a client that keeps link navigation inside
 * this same view; getView returns the view itself.
 */
package com.ql.prizeclaw.webmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The field initializer runs before this body, so webViewClient is already set here.
        // BaseWebViewActivity later replaces it with its own client.
        setWebViewClient(webViewClient);
    }

    public MyWebView(Context context) {
        super(context);
        setBackgroundColor(85621);
    }

    public WebView getView() {
        return this;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
}
