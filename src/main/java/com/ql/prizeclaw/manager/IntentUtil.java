/*
 * Opens the app's screens with explicit intents and carries each screen's extras, catching any
 * failure to start and showing a toast instead of throwing. Each component's package comes from
 * the caller's context. Its class name is built from the fixed string returned by
 * getAppPackageName plus a relative class path, so the two can differ. Methods that may be called
 * from a non-activity context set FLAG_ACTIVITY_NEW_TASK. The login and password screens share the
 * lastClickTime debounce, and pay flows are filtered by the recharge info's pay type before
 * launching.
 */
package com.ql.prizeclaw.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.utils.TLog;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.commen.utils.ui.ToastUtils;
import com.ql.prizeclaw.commen.utils.ui.UIUtil;
import com.ql.prizeclaw.config.ProtocolConfig;
import com.ql.prizeclaw.mvp.model.bean.ShareConfig;
import com.ql.prizeclaw.mvp.model.entiy.RechargeInfo;

import java.net.URISyntaxException;

public class IntentUtil {
    /**
     * Time in milliseconds of the last accepted login or password-screen launch; both methods
     * share it, so opening one blocks the other for three seconds.
     */
    public static long lastClickTime;
    /**
     * Recharge type codes; openOutsideWebPay treats 2 as diamonds and every other value as gold.
     */
    public static final int RECHARGE_TYPE_COIN = 1;
    public static final int RECHARGE_TYPE_DIAMOND = 2;
    public static final int RECHARGE_TYPE_TICKET = 3;

    /**
     * Ignores the context and always returns the fixed base name used as the class-name prefix.
     */
    public static String getAppPackageName(Context context) {
        return "com.ql.prizeclaw";
    }

    public static void startMainActivity(Context fromContext, String uri) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromContext.getPackageName(), getAppPackageName(fromContext) + ".activity.MainActivity"));
            intent.putExtra("extra_jump_uri", uri);
            // setFlags replaces any earlier flags. NEW_TASK lets a non-activity context start the
            // screen, and CLEAR_TOP reuses an existing MainActivity in the task, finishing the
            // screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startHeroRankActivity(Context fromContext, String url) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromContext.getPackageName(), getAppPackageName(fromContext) + ".webmodule.web.HeroRankActivity"));
            intent.putExtra("url", url);
            // Same flags as startMainActivity, with the page address carried in the url extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startPayActivity(Activity fromActivity, RechargeInfo rechargeInfo, boolean fromSource) {
        if (rechargeInfo == null) return;
        // Only pay types 1, 2 and 3 open the pay screen; any other value returns silently with no
        // toast.
        if (rechargeInfo.getPaytype() == 2 || rechargeInfo.getPaytype() == 1
                || rechargeInfo.getPaytype() == 3) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".integrate.activity.PayActivity"));
                intent.putExtra("extra_payway_selet_rechargeinfo", rechargeInfo);
                intent.putExtra("extra_pay_from_source", fromSource);
                fromActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
            }
        }
    }


    public static void startPayOnCallActivity(Activity fromActivity, RechargeInfo rechargeInfo) {
        if (rechargeInfo == null) return;
        // Narrower than startPayActivity: pay type 3 is not accepted here.
        if (rechargeInfo.getPaytype() == 2 || rechargeInfo.getPaytype() == 1) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".integrate.activity.PayOnCallActivity"));
                intent.putExtra("extra_payway_selet_rechargeinfo", rechargeInfo);
                fromActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
            }
        }
    }

    public static void openOutsideWebPay(Activity context, RechargeInfo rechargeInfo) {
        String _url = null;
        try {
            // Query values depend on the recharge type: for type 2 the diamond amounts are sent
            // with pay_diamond=1, otherwise the gold amounts with pay_diamond=0. pay_type
            // collapses to 1 or 2, e.g. pay type 3 is sent as 2.
            _url = ProtocolConfig.getFreeUrl()
                    + "?ssid=" + AcountManager.getSsid()
                    + "&scode=" + AcountManager.getUserScode()
                    + "&price=" + rechargeInfo.getPrice()
                    + "&pay_diamond=" + (rechargeInfo.getRecharge_type() == 2 ? 1 : 0)
                    + "&gold=" + (rechargeInfo.getRecharge_type() == 2 ? rechargeInfo.getDiamonds() : rechargeInfo.getGold())
                    + "&plus_gold=" + (rechargeInfo.getRecharge_type() == 2 ? rechargeInfo.getExtra_diamonds() : rechargeInfo.getExtra_Gold())
                    + "&ticket_flag=" + rechargeInfo.getTicket_use_flag()
                    + "&pay_type=" + (rechargeInfo.getPaytype() != 1 ? 2 : 1)
                    + "&appName=" + AppPackageInfoManager.getAppName();
            Intent weIntent = null;
            try {
                // parseUri with flags 0 turns the URL into an intent; a syntax error leaves
                // weIntent null and leads to the failure toast.
                weIntent = Intent.parseUri(_url, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                TLog.log("invokeOutSideWebPayPage-1 " + e.getMessage());
            }
            if (weIntent != null) {
                // The intent is started from the application context, which has no task of its
                // own, so NEW_TASK is needed; ACTION_VIEW lets any app registered for the URL
                // handle it.
                weIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                weIntent.setAction(Intent.ACTION_VIEW);
                AppContextIUtil.getAppContext().startActivity(weIntent);
            } else {
                ToastUtils.showToast(context, UIUtil.getString(context, R.string.app_pay_web_failure));
            }
        } catch (Exception e) {
            // Any exception while building the URL or starting the activity, for example no app
            // able to open it, lands here with the same failure toast.
            e.printStackTrace();
            ToastUtils.showToast(context, UIUtil.getString(context, R.string.app_pay_web_failure));
            TLog.log("invokeOutSideWebPayPage-2" + e.getMessage());
        }
    }

    public static void startWithDrawCashActivity(Context fromContext) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromContext.getPackageName(), getAppPackageName(fromContext) + ".kgold.WithDrawCashActivity"));
            // NEW_TASK allows callers that pass a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static int defaultRechargeType = IntentUtil.RECHARGE_TYPE_DIAMOND;

    public static void startWebRechargeActivity(Context fromContext) {
        try {
            // The recharge type last chosen on the page is read from preferences, defaulting to 1
            // (coin), and passed as the recharge_type query value.
            int rechargeType = PreferencesUtils.getInt("other_info_file", "config_last_recharge_type_in_page", 1);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromContext.getPackageName(), getAppPackageName(fromContext) + ".webmodule.web.WebRechargeActivity"));
            intent.putExtra("url", ProtocolConfig.getRechargeListUrl() + "?recharge_type=" + rechargeType);
            // The fixed value -2 goes in extra_game_type here, whereas
            // startWebGameRechargeActivity passes the caller's game id.
            intent.putExtra("extra_game_type", -2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startWebGameRechargeActivity(Context fromContext, int rechargeType, int gameId) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromContext.getPackageName(),
                    getAppPackageName(fromContext) + ".webmodule.web.WebGameRechargeActivity"));
            intent.putExtra("url", ProtocolConfig.getQuickRechargeUrl() + "?recharge_type=" + rechargeType);
            intent.putExtra("extra_game_type", gameId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fromContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startRegisterLoginActivity(Activity fromActivity, int source, boolean needResult) {
        // Within 3000 ms of the last accepted launch the call is dropped, unless source is -1,
        // which always passes. The timestamp is updated before the start attempt, so a failed
        // start also blocks calls for three seconds. E.g. accepted at 0 ms, a call at 2000 ms is
        // ignored and one at 3500 ms opens the screen.
        if (source != -1 && System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".integrate.activity.RegisterLoginActivity"));
            intent.putExtra("extra_login_type", 2);
            // SINGLE_TOP avoids a second copy when the login screen is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (needResult) {
                // Request code 1000 is what the caller's onActivityResult receives when needResult
                // is true.
                fromActivity.startActivityForResult(intent, 1000);
            } else {
                fromActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startUpdatePasswordActivity(Activity fromActivity, String phone) {
        // Unlike the login method there is no bypass value; every call inside the shared 3000 ms
        // window is dropped.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".integrate.activity.UpdatePasswordActivity"));
            intent.putExtra("extra_login_phone", phone);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startProductDetailActivity(Activity fromActivity, int productPid) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".activity.ProductDetailActivity"));
            intent.putExtra("extra_product_pid", productPid);
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startWebViewActivity(Activity fromActivity, String url, boolean showToolbar) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".webmodule.web.WebViewActivity"));
            intent.putExtra("url", url);
            intent.putExtra("extra_web_show_toolbar", showToolbar);
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }


    public static void startShareDialogActivity(Activity fromActivity, ShareConfig shareConfig) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".integrate.activity.ShareDialogActivity"));
            intent.putExtra("extra_share_info", shareConfig);
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startOrderDetailActivity(Activity fromActivity, int productPoid, int productType) {
        try {
            Intent intent = new Intent();

            // Product type 1 opens OrderWWTypeDetailActivity and every other type the normal
            // detail screen; both receive the same poid and type extras.
            if (productType == 1) {
                intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".activity.OrderWWTypeDetailActivity"));
            } else {
                intent.setComponent(new ComponentName(fromActivity.getPackageName(), getAppPackageName(fromActivity) + ".activity.OrderNormalDetailActivity"));
            }
            intent.putExtra("extra_product_poid", productPoid);
            intent.putExtra("extra_product_type", productType);
            fromActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }

    public static void startStartActivity(Context context, String jumpUri) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    getAppPackageName(context) + ".activity.StartActivity"));
            intent.putExtra("extra_jump_uri", jumpUri);
            // NEW_TASK is needed because CrashHandler calls this with the application context to
            // relaunch the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast(AppContextIUtil.getAppContext(), AppContextIUtil.getAppContext().getString(R.string.no_find_page));
        }
    }
}
