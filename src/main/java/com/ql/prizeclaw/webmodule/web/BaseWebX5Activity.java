/*
 * Hosts an X5 web view for subclasses, loading the "url" extra of the launching intent and
 * forwarding page titles and finished loads to the abstract hooks. initData stores the URL and
 * posts MSG_INIT_WEB with a 10 ms delay. The handler then builds and configures the view and asks
 * the presenter to load the URL, which comes back through loadUrl. In-page http and https links
 * stay in the view, while other schemes go out as ACTION_VIEW intents. Back walks web history
 * first, and onDestroy drops pending messages before destroying the view.
 */
package com.ql.prizeclaw.webmodule.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.engine.http.RequestErrorTipsManager;
import com.ql.prizeclaw.manager.VersionManager;
import com.ql.prizeclaw.mvp.model.bean.BaseBean;
import com.ql.prizeclaw.webmodule.JavaScriptCallAndroidInterface;
import com.ql.prizeclaw.webmodule.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class BaseWebX5Activity extends FullscreenActivity implements WebContract.View{

    /**
     * What the handler reacts to by calling initWebView.
     */
    public static final int MSG_INIT_WEB = 1;

    /**
     * The view stays null until MSG_INIT_WEB runs, which is why loadUrl, onKeyDown, onNewIntent
     * and onDestroy check it first.
     */
    protected X5WebView webView;
    private FrameLayout webContainer;
    private String url;

    protected WebContract.Presenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_webx5;
    }


    /**
     * Each title is passed to the subclass after the default handling.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            onTitleReceived(s);
        }
    };
    @Override
    public IBasePresenter createPresenter() {
        // The presenter calls back into loadUrl on this view, and initWebView relies on this field
        // being set.
        presenter  = new WebPresenter(this);
        return presenter;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_WEB:
                    initWebView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initData() {
        super.initData();
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        url =  getIntent().getStringExtra("url");
        try {
            // Build.VERSION.SDK is the API level as a string. If it fails to parse, the exception
            // is printed and the flag is simply not set.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webContainer  = findViewById(R.id.webView_container);
        // The web view is built in a later message rather than inline. onDestroy removes this
        // message if the screen closes within the delay.
        handler.sendEmptyMessageDelayed(MSG_INIT_WEB, 10);
    }

    private void initWebView()
    {
        webView = new X5WebView(this, null);
        if ( webView.getView() != null) {
            webView.getView().setVerticalScrollBarEnabled(false);
        }
        // The view fills the container in both directions.
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSetting = webView.getSettings();
        String userAgent = webSetting.getUserAgentString();
        // The agent becomes appName/versionCode/laizhuawaandroid/original, for example
        // "Name/42/laizhuawaandroid/Mozilla/5.0 ...", so pages can detect the app and its version.
        webSetting.setUserAgentString(getString(R.string.comm_app_name)+ "/" + VersionManager.getVersionCode()+"/laizhuawaandroid/"+userAgent);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The cache size is unbounded. The cache, database and geolocation stores live in
        // app-private directories created by getDir with mode 0.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setWebViewClient( new MyWebViewClient());
        webView.setWebChromeClient(chromeClient);
        // Page scripts reach the Java bridge as the global object WW.
        webView.addJavascriptInterface(new JavaScriptCallAndroidInterface(getActivity()),"WW");
        // Remote content debugging is switched on only on API 19 or later and only in debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            X5WebView.setWebContentsDebuggingEnabled(true);
        }
        // Without a url extra nothing is loaded and the container shows a blank view.
        if(url != null)
        presenter.loadUrl(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back first steps through web history. Only when there is none, or no view yet,
                // does the default handling run.
                if ( webView != null && webView.canGoBack()) {
                    webView.goBack();
                    bRet = true;
                } else {
                    bRet = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                bRet = super.onKeyDown(keyCode, event);
                break;
        }
        return bRet;
    }



    @Override
    public void loadUrl(String url) {
        if(webView != null){
            webView.loadUrl(url);
        }
    }

    @Override
    public void showError(BaseBean ret) {
        RequestErrorTipsManager.showErrorTips( getActivity(), ret );
    }

    class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") ){
                view.loadUrl(url);
            }else if(url.contains("://")){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            // Clears any block on network images so they load, then notifies the subclass with the
            // finished URL.
            webView.getSettings().setBlockNetworkImage(false);
            onPageLoaded(s);
            super.onPageFinished(webView, s);
        }
    }


    public abstract void onTitleReceived(String title);

    public abstract void onPageLoaded(String url);

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an intent carrying a data URI is loaded, into the existing view. Intents that
        // arrive before the view exists are ignored.
        if(intent == null || webView == null ||intent.getData()==null){
            return ;
        }
        webView.loadUrl(intent.getData().toString());
    }


    @Override
    protected void onDestroy() {
        if(handler != null){
            // A null token removes every pending message, including an unrun MSG_INIT_WEB, so the
            // view is never built for a destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        if(webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
