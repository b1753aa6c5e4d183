/*
 * Exposes native actions to page scripts: BaseWebViewActivity registers an instance under the name
 * "WW", so each annotated method can be called from JavaScript. All work runs on the UI thread
 * through runOnUiThread, because bridge calls arrive on a WebView thread. From there the methods
 * step back or close the host activity, post balance and notification events, store share settings
 * before opening the share dialog, copy text, or start other screens.
 */
package com.ql.prizeclaw.webmodule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.activity.ServiceServerActivity;
import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.event.SnabarNotificationEvent;
import com.ql.prizeclaw.commen.event.UserBalanceChangeEvent;
import com.ql.prizeclaw.commen.utils.DeviceUtils;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.manager.BannerJumpManager;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.IntentUtil;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.webmodule.web.BaseWebViewActivity;

public class JavaScriptCallAndroidInterface {
    /**
     * Host activity for every call; WWBack casts it to BaseWebViewActivity, so that method needs a
     * BaseWebViewActivity here.
     */
    private BaseActivity activity;

    public JavaScriptCallAndroidInterface(BaseActivity activity) {
        this.activity = activity;
    }

    //返回
    @JavascriptInterface
    public void WWBack() {
        // Steps back in the page history, or finishes the activity when there is none.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ((BaseWebViewActivity) activity).hideSystemUi();
            }
        });
    }

    //退出
    @JavascriptInterface
    public void WWPop() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }

    //夹娃娃用金币和钻石换成功刷新数据通知
    @JavascriptInterface
    public void WWExchange(final String msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The balance refresh is posted first. The notification carrying the page's
                // message follows, and any failure while building or posting it is only logged.
                EventProxy.post(new UserBalanceChangeEvent("update_user_balance_data"));
                try {
                    SnabarNotificationEvent event = new SnabarNotificationEvent("cash_exchange_diamond_gold_success_notinfication_tips");
                    event.setMsg(msg);
                    EventProxy.post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //页面内跳转
    @JavascriptInterface
    public void WWJump(final String url) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                BannerJumpManager.handleJump(activity, url);
            }
        });
    }

    //打开分享弹框
    @JavascriptInterface
    public void WWShare(final String title, final String url, final String desc, final String icon, final String subject) {
        // Defaults the share type to "0" and forwards to the six-argument form, which does the
        // work.
        this.WWShare("0", title, url, desc, icon, subject);
    }

    @JavascriptInterface
    public void WWShare(final String shareType, final String title, final String url, final String desc, final String icon, final String subject) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SharedPreferences.Editor shareEditor = PreferencesUtils.getPreferencesEditor("other_info_file");
                // isDigitsOnly is true for an empty string, so the emptiness check must come
                // first. For example, subject "12" stores 12, while "" or "abc" stores 0. Game id
                // and type are 0 on both branches.
                if (!TextUtils.isEmpty(subject) && TextUtils.isDigitsOnly(subject)) {//不为空且是数字
                    shareEditor.putInt("share_game_id", 0);
                    shareEditor.putInt("share_game_type", 0);
                    shareEditor.putInt("share_subject", Integer.parseInt(subject));
                } else {
                    shareEditor.putInt("share_game_id", 0);
                    shareEditor.putInt("share_game_type", 0);
                    shareEditor.putInt("share_subject", 0);
                }
                // commit writes synchronously, so the stored values are in place before the share
                // dialog opens.
                shareEditor.commit();

                ShareConfig config = new ShareConfig();

                config.setTitle(title);
                config.setDesc(desc);
                config.setUrl(url);
                // The shared page URL doubles as the network image URL.
                config.setNetImageUrl(url);
                config.setIcon(icon);
                config.setShareType(shareType);
                config.setStatus(3);

                IntentUtil.startShareDialogActivity(activity, config);
            }
        });

    }

    //拷贝
    @JavascriptInterface
    public void WWCopy(final String weiXinId) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Copies the given text as is, then confirms with a short toast.
                DeviceUtils.copyToClipboard(activity, weiXinId);
                ToastUtils.showShort(activity, UIUtil.getString(activity, R.string.app_tips_copy_success));
            }
        });
    }

    //打开QQ
    @JavascriptInterface
    public void WWCustomerService(final String uin) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // The uin is appended unchanged to an mqqwpa URI. If no installed app handles
                    // it, startActivity throws and a long toast shows instead.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(activity, UIUtil.getString(activity, R.string.app_qq_uninstall_remind_text));
                }
            }
        });
    }

    // 问题
    @JavascriptInterface
    public void WWQuestion() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ServiceServerActivity.start(activity);
            }
        });
    }

    @JavascriptInterface
    public void WWSaveMoney() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                IntentUtil.startWebRechargeActivity(activity);
            }
        });
    }

    @JavascriptInterface
    public void WWSettings() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                SettingCenterActivity.start(activity);
            }
        });
    }
}
