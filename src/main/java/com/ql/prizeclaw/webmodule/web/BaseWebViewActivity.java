/*
 * Base screen for showing a web page full screen. initData finds the toolbar, error and loading
 * views, wires the close, retry and back buttons, then posts MSG_LOAD_WEB_VIEW with a 10 ms delay.
 * The handler builds a MyWebView, configures it, registers the JavaScriptCallAndroidInterface
 * bridge as "WW", and asks the presenter to load the url read from the intent's "url" extra.
 * MyWebViewClient shares the loadError flag across its callbacks to switch between spinner, page
 * and error view. The chrome client stores file-upload callbacks, which onActivityResult later
 * answers. Subclasses supply setPageTitle and onPageLoaded.
 */
package com.ql.prizeclaw.webmodule.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.base.FullscreenActivity;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.event.HuopinMessageEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.webmodule.JavaScriptCallAndroidInterface;
import com.ql.prizeclaw.webmodule.MyWebView;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseWebViewActivity extends FullscreenActivity implements IWebView {
    /**
     * The only message the handler acts on. It is posted at the end of initData, so the WebView is
     * built after the views are found and the delay has passed.
     */
    public static final int MSG_LOAD_WEB_VIEW = 1;
    protected String url;
    protected View statusBarSpace;
    protected MyWebView webView;
    protected WebPresenter presenter;
    /**
     * Read only in loadWebView, so setTransparentBackground must be called before that delayed
     * build runs to have any effect.
     */
    private boolean transparentBackground;
    private AVLoadingIndicatorView loadingView;
    protected TextView titleText;
    private View errorView;
    protected View refreshButton;
    /**
     * Set by both error callbacks and cleared in onPageStarted for any page but about:blank;
     * onPageFinished keeps the error view shown while it is true.
     */
    private boolean loadError;
    private LinearLayout contentLayout;
    /**
     * Single-URI upload callback stored by the openFileChooser overloads. fileUploadCallbacks
     * holds the URI-array callback from onShowFileChooser. Each is set to null once answered.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private static final int REQUEST_FILE_CHOOSER = 10000;
    private ValueCallback<Uri[]> fileUploadCallbacks;

    @Override
    public IBasePresenter createPresenter() {
        presenter = new WebPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_webx5;
    }

    @Override
    public void initData() {
        super.initData();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        titleText = findViewById(R.id.toolbar_title);
        refreshButton = findViewById(R.id.toolbar_refresh);
        contentLayout = findViewById(R.id.layout_content_view);
        errorView = findViewById(R.id.layout_error_display);
        loadingView = findViewById(R.id.progress_circular);
        statusBarSpace = findViewById(R.id.layout_space_status_bar);

        findViewById(R.id.layout_error_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.layout_error_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stay null until the delayed load runs, so a tap before then does nothing.
                if (url != null && webView != null) {
                    presenter.loadUrl(url);
                }
            }
        });

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSystemUi();
            }
        });

        try {
            // Build.VERSION.SDK is a string, so the try guards its parse.
            // FLAG_HARDWARE_ACCELERATED exists from API 11.
            int currentApiVersion = Integer.parseInt(Build.VERSION.SDK);
            if (currentApiVersion >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 10 ms delay hands the WebView build to the handler; onDestroy removes the message if
        // the activity ends first.
        messageHandler.sendEmptyMessageDelayed(MSG_LOAD_WEB_VIEW, 10);
    }


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only MSG_LOAD_WEB_VIEW triggers work; every message still reaches the default
            // handling.
            if (msg.what == MSG_LOAD_WEB_VIEW) {

                loadWebView();

            }

            super.handleMessage(msg);
        }
    };


    private void loadWebView() {
        webView = new MyWebView(BaseWebViewActivity.this, null);
        if (webView.getView() != null) {
            webView.getView().setVerticalScrollBarEnabled(false);
        }
        if (transparentBackground) {
            // A fully transparent color, so whatever lies behind the web view shows through.
            webView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // -1 is MATCH_PARENT, so the web view fills the content layout in both directions.
        contentLayout.addView(webView, new LinearLayout.LayoutParams(-1, -1));

        WebSettings webSetting = webView.getSettings();
        // The result is "name/versionCode/laizhuawaandroid/" followed by the WebView's default
        // user agent.
        webSetting.setUserAgentString(AppPackageInfoManager.getAppName() + "/" + AppPackageInfoManager.getVersionCode() + "/laizhuawaandroid/" + webSetting.getUserAgentString());

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(webChromeClient);
        final BaseActivity activity = this.getActivity();
        // Page scripts reach the bridge methods as WW.<method>(...); for example, WW.WWPop()
        // closes this screen.
        webView.addJavascriptInterface(new JavaScriptCallAndroidInterface(activity), "WW");
        // Remote debugging of page contents is turned on only for debuggable builds on API 19 and
        // up.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // With no url extra nothing loads, and the retry button stays inert as well.
        if (url != null) {
            presenter.loadUrl(url);
        }
    }


    /**
     * Steps back in the page history when there is any, else closes the screen. Both the toolbar
     * back button and the bridge's WWBack call this.
     */
    public void hideSystemUi() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void setTransparentBackground(boolean background) {
        transparentBackground = background;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.show();
        }
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            fileUploadCallback = uploadMsg;
            launchFileChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            fileUploadCallback = uploadMsg;
            launchFileChooser();

        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileUploadCallbacks = filePathCallback;
            launchFileChooser();
            // Returning true commits this activity to answering filePathCallback, which
            // onActivityResult does.
            return true;

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            fileUploadCallback = uploadMsg;
            launchFileChooser();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Passes each title the page reports on to the subclass.
            setPageTitle(title);
        }
    };

    private void launchFileChooser() {
        try {
            // Asks for any openable content of any type. The result comes back to onActivityResult
            // under REQUEST_FILE_CHOOSER; if no chooser can start, a short toast reports it.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_FILE_CHOOSER);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getActivity(), "抱歉，操作出错");
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are re-enabled each time a page finishes.
            view.getSettings().setBlockNetworkImage(false);
            onPageLoaded(url);
            super.onPageFinished(view, url);

            TLog.debug("MyWebViewClient <<<<onPageFinished>>>> isError " + loadError);

            hideLoading();
            // After an error, the about:blank load also finishes here. Checking loadError keeps
            // that finish from hiding the error view.
            if (!loadError) {
                errorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            TLog.debug("MyWebViewClient  onPageStarted >>>>>>  >>>> >>>  >>>  ");
            showLoading();
            // about:blank is what the error handlers load, so its start must not clear the error
            // state or hide the error view.
            if (!"about:blank".equals(url)) {
                loadError = false;
                errorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            TLog.debug("MyWebViewClient  onReceivedError 1 >>> " + s1);
            // Older error callback with no frame information: any error replaces the page with
            // about:blank and shows the error view.
            view.loadUrl("about:blank");
            view.removeAllViews();
            loadError = true;
            hideLoading();
            errorView.setVisibility(View.VISIBLE);
            super.onReceivedError(view, i, s, s1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A page of another host opens outside the app, so only the shown page's own host
            // reaches the WW interface.
            if ((url.toLowerCase().startsWith("http://")
                    || url.toLowerCase().startsWith("https://"))
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                // When the view has no current URL, String.valueOf yields "null", whose parsed
                // host is null, so such a link takes the external path below.
                view.loadUrl(url);
            } else {
                // A link with a scheme separator opens through an ACTION_VIEW intent, and a
                // failure to start is only logged. A URL without "://" is dropped.
                if (url.contains("://")) {
                    try {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Always true, so the WebView never navigates on its own; every load goes through the
            // branches above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            TLog.debug("MyWebViewClient  onReceivedError 3 >>>  ");
            // Failures of subresources such as images are ignored; only a main-frame failure
            // replaces the page and shows the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            view.loadUrl("about:blank");
            view.removeAllViews();
            loadError = true;
            hideLoading();
            errorView.setVisibility(View.VISIBLE);
            super.onReceivedError(view, request, error);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (fileUploadCallback == null && fileUploadCallbacks == null) return;
            // null when the chooser was cancelled or returned no data.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // A pending array callback takes precedence and is answered by
            // handleFileChooserResult; otherwise the single-URI callback receives result.
            if (fileUploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }

        } else {
            // Any other request code ends a pending upload with no file and clears its callback.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            } else if (fileUploadCallbacks != null) {
                fileUploadCallbacks.onReceiveValue(null);
                fileUploadCallbacks = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER) return;
        if (fileUploadCallbacks == null) return;
        Uri[] results = null;
        // On RESULT_OK with data, clip-data items are collected first, then a data string, if
        // present, replaces them with that single URI. For example, three picked items with no
        // data string give three URIs, while a cancel gives null.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        fileUploadCallbacks.onReceiveValue(results);
        // Cleared after answering, so a later result cannot reach this finished request.
        fileUploadCallbacks = null;
    }


    /**
     * Receives each title reported by the chrome client.
     */
    public abstract void setPageTitle(String title);

    /**
     * Called from onPageFinished with the finished URL, before the loading view is hidden.
     */
    public abstract void onPageLoaded(String url);

    @Override
    public void handleHuopinMessage(HuopinMessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            // Drops a MSG_LOAD_WEB_VIEW not yet delivered, so loadWebView never runs after
            // destroy.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
            // Set to null so later calls such as loadUrl and onKeyDown skip the released view.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            try {
                // With history present, back is handed to the page's AndroidSystemBack function
                // and the key is consumed, so the page decides what happens. Without history the
                // default handling applies.
                webView.loadUrl("javascript:AndroidSystemBack()");
            } catch (Exception e) {
                e.printStackTrace();
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && webView != null
                && intent.getData() != null && webView != null) {
            // Loads the new intent's data URI into the existing view; before the WebView is built,
            // the intent is ignored.
            webView.loadUrl(intent.getData().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first.
        EventProxy.post(new MainMessageEvent("notify_mian_enter_page"));
    }

    @Override
    public void loadUrl(String url) {
        // Loads asked for before the delayed build creates the view are dropped.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        Intent intent = getIntent();
        // The address that loadWebView later loads; null if the extra is absent.
        url = intent.getStringExtra("url");
    }
}
