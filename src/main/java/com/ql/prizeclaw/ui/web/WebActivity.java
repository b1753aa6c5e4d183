/*
 * Loads a page in a WebView, with an optional toolbar chosen by an intent extra. initModules
 * configures the settings and link handling and exposes JavaScriptCallAndroidInterface to page
 * script. It then hands the URL to the presenter, and showUrl loads it. Network images are blocked
 * until each page finishes, and Back walks the WebView history before leaving.
 */
package com.ql.prizeclaw.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.base.BasePresenter;
import com.ql.prizeclaw.other.JavaScriptCallAndroidInterface;
import com.ql.prizeclaw.util.ErrorHandler;
import com.ql.prizeclaw.util.StatusBarUtil;

public class WebActivity extends BaseActivity implements View.OnClickListener, WebContract.WebPageView {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW = "show";

    private WebView webView;
    private WebContract.WebPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new WebPresenterImpl(this);
        return presenter;
    }

    @Override
    public void initModules() {
        super.initModules();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The toolbar is shown only when the extra is true. Its back button gets a listener only
        // in that case, and the status bar is set up differently for each layout.
        if (getIntent().getBooleanExtra(EXTRA_SHOW, false)) {
            StatusBarUtil.applyWithToolbar(getWindow(), getActivity());
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_back).setOnClickListener(this);
        } else {
            StatusBarUtil.applyWithoutToolbar(getActivity());
            findViewById(R.id.toolbar_container).setVisibility(View.GONE);
        }
        webView = findViewById(R.id.webview);
        configWebSettings(webView.getSettings());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A web page of another host opens outside the app, away from the WW interface.
                if (url.toLowerCase().startsWith("http")
                        && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    // Both http and https pass the prefix test. If the view has no current page,
                    // String.valueOf gives the text "null", which parses with no host, so any http
                    // link then opens outside.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // If no app can handle the link, the exception is only printed and the
                        // current page stays.
                        e.printStackTrace();
                    }
                } else {
                    // Same-host links and non-http links, such as a custom scheme, load in this
                    // view.
                    view.loadUrl(url);
                }
                // Always true, so the WebView never follows a link by itself; every link goes
                // through one of the two branches above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Undoes the image block set in configWebSettings, so text appears first and
                // images load once the page has finished.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        // Registered before presenter.loadUrl, so page script can reach the interface under the
        // name WW from the first page.
        webView.addJavascriptInterface(new JavaScriptCallAndroidInterface(getActivity()), "WW");

        presenter.loadUrl(url);
    }

    private void configWebSettings(WebSettings settings) {
        settings.setAllowFileAccess(true);
        // 设置webview支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Prepends a fixed token and a slash to the default user agent, keeping the default text
        // after it.
        settings.setUserAgentString("laizhuawaandroid/" + settings.getUserAgentString());
        settings.setAllowFileAccess(true);
        // DOM storage API功能
        settings.setDomStorageEnabled(true);
        // 数据库API支持
        settings.setDatabaseEnabled(true);
        // 默认的编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置网页采用一种流水线适应宽度大小
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        //提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Every load goes to the network; cached copies are not used.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不显示图片加载
        settings.setBlockNetworkImage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is gone, and is skipped if the view was never
        // bound.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and closes the activity only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * hasToolBar becomes the "show" extra; an intent without that extra opens with the toolbar
     * hidden.
     */
    public static void start(Context context, String url, boolean hasToolBar) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW, hasToolBar);
        context.startActivity(intent);
    }

    @Override
    public void showBaseBean(BaseBean bean) {
        ErrorHandler.handleError(getActivity(), bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void showUrl(String url) {
        // Loads directly; shouldOverrideUrlLoading is not consulted for a URL loaded this way.
        webView.loadUrl(url);
    }

}
