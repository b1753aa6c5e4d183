/*
 * Shows a guide page inside a WebView that the dialog builds at runtime, with a close button, and
 * records a preference flag each time the dialog resumes. newInstance packs the type and bus id
 * into the arguments and onPreInit reads them back. initViews then uses both values to form the
 * page address, so the arguments must be read before the views are built. The WebView belongs to
 * this dialog and is destroyed in onDestroy.
 */
package com.ql.prizeclaw.playmodule.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ql.prizeclaw.commen.base.BaseDialog;
import com.ql.prizeclaw.commen.base.IBasePresenter;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.playmodule.R;

public class PlayingHwExplainDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Packs both values into the fragment arguments; with type 1 and busId 7 the loaded address
     * ends in ?type=1&busid=7.
     */
    public static PlayingHwExplainDialog newInstance(int type, int busId){
        PlayingHwExplainDialog dialog = new PlayingHwExplainDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_game_push_explain_type", type);
        bundle.putInt("extra_game_busid", busId);
        dialog.setArguments(bundle);
        return dialog;
    }

    private int explainType;
    private int busId;

    @Override
    public void onPreInit() {
        super.onPreInit();
        if(getArguments() != null){
            // A missing key falls back to type 1 or bus id 0; with no arguments at all, both
            // fields stay 0.
            explainType = getArguments().getInt("extra_game_push_explain_type", 1);
            busId = getArguments().getInt("extra_game_busid", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.play_dialog_hw_explain;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View parentView, Bundle savedInstanceState) {

        parentView.findViewById(R.id.iv_close).setOnClickListener(this);

        webViewContainer = parentView.findViewById(R.id.webView_container);
        // Built with the application context instead of the activity, and added to the container
        // in code with MATCH_PARENT in both directions instead of being declared in the layout.
        webView = new WebView(getActivity().getApplicationContext(), null);
        if(webView != null)
            webView.setVerticalScrollBarEnabled(false);
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The query string is appended by plain concatenation, so the base URL is expected to
        // carry no query of its own.
        webView.loadUrl(ProtocolConfig.getHalloweenGuideUrl() + "?type=" + explainType + "&busid=" + busId);
        WebSettings settings = webView.getSettings();
        // app name / version / client tag, followed by the default user agent
        settings.setUserAgentString(AppPackageInfoManager.getAppName() + "/" + AppPackageInfoManager.getVersionCode() + "/exampleappandroid/" + settings.getUserAgentString());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    protected WebView webView;
    private FrameLayout webViewContainer;

    @Override
    public void onDestroy() {

        if(webView != null){
            // Releases the WebView this dialog created before the base class tears down the rest.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // remember that this guide has been shown
        SharedPreferences.Editor editor = PreferencesUtils.getPreferencesEditor("config_game_file");
        editor.putInt("hw_g_e", 1);
        editor.commit();
    }
}
