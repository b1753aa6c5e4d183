/*
 * The common web page base for the other activities here. It adds launch helpers, a refresh button
 * that reloads the page while spinning, status-bar spacing, toolbar hiding for special URLs, and
 * event-bus registration for the activity's lifetime. loadWebView starts the spin and onPageLoaded
 * cancels it, so every reload path calls both reload and loadWebView. Subclasses' @Subscribe
 * methods depend on the register call in onCreate.
 */
package com.ql.prizeclaw.webmodule.web;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.commen.utils.CommonUtils;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.EventProxy;

public class WebViewActivity extends BaseWebViewActivity {
    private ObjectAnimator rotateAnimator;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("extra_web_show_toolbar", true);
        context.startActivity(starter);
    }

    /**
     * The flag is stored as extra_web_show_toolbar; start is the same call with the flag fixed to
     * true.
     */
    public static void startWithToolbar(Context context, String url, boolean showToolbar) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("extra_web_show_toolbar", showToolbar);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.layout_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.reload();
                    loadWebView();
                }
            }
        });

        // The status bar height is applied once the first layout pass runs. The listener sizes
        // statusBarSpace and then removes itself so later layouts do not repeat the work.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
                ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarSpace.setLayoutParams(layoutParams);
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Uses the url held by the base class, so special URLs such as recharge or sign-in pages
        // open without the toolbar.
        findViewById(R.id.toolbar_container).setVisibility(WebBarUtil.isSpecialUrl(url) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            // The spin starts before loading so that onPageLoaded has an animator to cancel.
            loadWebView();
            webView.loadUrl(url);
        }
    }


    @Override
    public void onPageLoaded(String url) {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    protected void loadWebView() {
        // Cancelling any running spin first keeps a single animator attached to the button.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Centres the pivot with integer division, so a 45-pixel-wide button pivots at 22.
        refreshButton.setPivotX(refreshButton.getWidth() / 2);
        refreshButton.setPivotY(refreshButton.getHeight() / 2);
        // The keyframes 0, 360, 0, 360 play over 300 ms and repeat with no end until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation", 0f, 360f, 0f, 360F);
        rotateAnimator.setDuration(300);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.start();
    }

    @Override
    public void setPageTitle(String title) {
        // In check mode page titles are left unchanged.
        if (AppControlManager.isCheckMode()) {
            return;
        }
        if (titleText != null) {
            // String.valueOf turns a null title into the text "null".
            titleText.setText(String.valueOf(title));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, covering every
        // subscriber in the subclasses.
        EventProxy.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventProxy.unregister(this);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (refreshButton != null) {
            refreshButton.clearAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (refreshButton != null) {
                // Pivots are re-centred on focus, because the button's size is only reliable after
                // layout.
                refreshButton.setPivotX(refreshButton.getWidth() / 2);
                refreshButton.setPivotY(refreshButton.getHeight() / 2);
            }
        }
    }
}
