package com.ql.prizeclaw.manager;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ql.prizeclaw.activity.GameRecordActivity;
import com.ql.prizeclaw.activity.InviteShareActivity;
import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.activity.ServiceServerActivity;
import com.ql.prizeclaw.activity.SettingCenterActivity;
import com.ql.prizeclaw.activity.VpBalanceRecordActivity;
import com.ql.prizeclaw.activity.WelfareCodeActivity;
import com.ql.prizeclaw.commen.base.BaseActivity;
import com.ql.prizeclaw.commen.event.NormalMessageEvent;
import com.ql.prizeclaw.commen.event.TabChangeEvent;
import com.ql.prizeclaw.playmodule.activity.HalloweenGameActivity;
import com.ql.prizeclaw.playmodule.activity.PinballGameActivity;
import com.ql.prizeclaw.playmodule.activity.PushGameActivity;
import com.ql.prizeclaw.playmodule.activity.WawaGameActivity;
import com.ql.prizeclaw.webmodule.web.WebViewActivity;

/**
 * Opens what a banner, message or web page link points to. Links are "wawaji://" URIs:
 * <ul>
 * <li>webview/ADDRESS, or a plain http(s) address: the web page;</li>
 * <li>pusher/ID, ball/ID, catcher/ID, halloween/ID: that game room (pusher rooms not in check
 * mode);</li>
 * <li>index, mshop, backpack, center: that tab of the home screen; mshop/N also the store's tab N
 * (0 the first);</li>
 * <li>news, record, setting, invite, code, contactus, gold_order (the balance records): that
 * screen;</li>
 * <li>huopin/win_record: the prize-draw page's win record;</li>
 * <li>recharge / fish_charge and daily_gold: the recharge and daily gift offers of the home
 * screen.</li>
 * </ul>
 * Unknown links, bad room ids and failures are ignored.
 */
public class BannerJumpManager {

    private static final String SCHEME = "wawaji://";

    public static void jump(Context context, String uri) {
        // A null context or an empty link does nothing.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                WebViewActivity.start(context, uri);
            } else if (uri.startsWith(SCHEME + "webview/")) {
                WebViewActivity.start(context, uri.substring((SCHEME + "webview/").length()));
            } else if (uri.startsWith(SCHEME + "pusher/")) {
                // In check mode a pusher link is dropped without any notice.
                if (!AppControlManager.isCheckMode()) {
                    PushGameActivity.start(context, roomId(uri, "pusher/"));
                }
            } else if (uri.startsWith(SCHEME + "ball/")) {
                PinballGameActivity.start(context, roomId(uri, "ball/"));
            } else if (uri.startsWith(SCHEME + "catcher/")) {
                WawaGameActivity.start(context, roomId(uri, "catcher/"));
            } else if (uri.startsWith(SCHEME + "halloween/")) {
                HalloweenGameActivity.start(context, roomId(uri, "halloween/"), -1);
            } else if (uri.startsWith(SCHEME + "mshop")) {
                TabChangeEvent event = new TabChangeEvent("tab_store");
                if (uri.startsWith(SCHEME + "mshop/")) {
                    event.setData(uri.substring((SCHEME + "mshop/").length()));
                }
                EventProxy.post(event);
            } else {
                // The remaining links must match exactly. A trailing slash or a query string sends
                // them to default, where they are ignored.
                switch (uri) {
                    case SCHEME + "index":
                        EventProxy.post(new TabChangeEvent("tab_home"));
                        break;
                    case SCHEME + "backpack":
                        EventProxy.post(new TabChangeEvent("tab_bag"));
                        break;
                    case SCHEME + "center":
                        EventProxy.post(new TabChangeEvent("tab_my"));
                        break;
                    case SCHEME + "news":
                        MessageActivity.start(context);
                        break;
                    case SCHEME + "record":
                        GameRecordActivity.start(context);
                        break;
                    case SCHEME + "gold_order":
                        VpBalanceRecordActivity.start(context);
                        break;
                    case SCHEME + "huopin/win_record":
                        WebViewActivity.start(context, AppControlManager.getHuopinUrl() + "/win_record");
                        break;
                    case SCHEME + "setting":
                        SettingCenterActivity.start(context);
                        break;
                    case SCHEME + "invite":
                    case SCHEME + "share":
                        InviteShareActivity.start(context);
                        break;
                    case SCHEME + "code":
                        // The welfare code screen needs an AppCompatActivity. With any other
                        // context this link is ignored.
                        if (context instanceof AppCompatActivity) {
                            WelfareCodeActivity.start((AppCompatActivity) context);
                        }
                        break;
                    case SCHEME + "contactus":
                    case SCHEME + "question":
                        ServiceServerActivity.start(context);
                        break;
                    case SCHEME + "recharge":
                    case SCHEME + "fish_charge":
                        // recharge and fish_charge post the same event.
                        EventProxy.post(new NormalMessageEvent("activity_fish_charge"));
                        break;
                    case SCHEME + "daily_gold":
                        EventProxy.post(new NormalMessageEvent("activity_gift_bag"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Catches NumberFormatException from roomId and any failure while starting a screen,
            // so a bad link never reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Same as jump, for callers that hold an AppCompatActivity.
     */
    public static void jumpByUri(AppCompatActivity activity, String uri) {
        jump(activity, uri);
    }

    public static void handleJump(BaseActivity activity, String uri) {
        jump(activity, uri);
    }

    private static int roomId(String uri, String path) {
        return Integer.parseInt(uri.substring((SCHEME + path).length()));
    }
}
