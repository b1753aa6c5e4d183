/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method
 * opens a room, the settings screen, the recharge dialog or the share dialog, or closes the
 * hosting activity. Every action goes through the BaseActivity given to the constructor, which
 * supplies the context and the fragment manager.
 */
package com.ql.prizeclaw.other;

import android.os.Parcel;
import android.webkit.JavascriptInterface;

import com.ql.prizeclaw.base.BaseActivity;
import com.ql.prizeclaw.model.bean.ShareBean;
import com.ql.prizeclaw.catchmodule.dialog.RechargeDialog;
import com.ql.prizeclaw.ui.player.PlayerActivity;
import com.ql.prizeclaw.catchmodule.activity.SettingActivity;
import com.ql.prizeclaw.widget.dialog.ShareDialog;

/**
 * Intent：
 * 1. js调用Android的本地方法
 */
public class JavaScriptCallAndroidInterface {

    private BaseActivity activity;

    public JavaScriptCallAndroidInterface(BaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void WWRoomDetail(String info) {
        // The room id arrives as text, and Integer.valueOf throws NumberFormatException if info is
        // not a decimal integer.
        PlayerActivity.start(activity, Integer.valueOf(info));
    }

    @JavascriptInterface
    public void WWSettings() {
        SettingActivity.start(activity);
    }

    @JavascriptInterface
    public void WWSaveMoney() {
        RechargeDialog.newInstance().show(activity.getSupportFragmentManager());
    }

    @JavascriptInterface
    public void WWShare(String title, String url, String desc, String icon) {
        // The bean is built from a freshly obtained, empty Parcel, which is recycled straight
        // away. The four fields are then filled directly from the JavaScript arguments.
        Parcel parcel = Parcel.obtain();
        ShareBean shareBean = new ShareBean(parcel);
        parcel.recycle();
        shareBean.setTitle(title);
        shareBean.setDesc(desc);
        shareBean.setUrl(url);
        shareBean.setIcon(icon);
        ShareDialog.newInstance(3, shareBean).show(activity.getSupportFragmentManager());
    }

    @JavascriptInterface
    public void WWBack() {
        activity.finish();
    }
}
