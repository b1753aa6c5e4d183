/*
 * Application subclass that holds the process-wide instance and starts services at launch.
 * onCreate stores the instance and starts Umeng; in the main process only, it then sets up crash
 * reporting, Foreback tracking, fonts and stored dev settings. The getResources override keeps the
 * font scale at its default. The Foreback callbacks post app-wide events and restart the IM socket
 * when it is down, and the typeface and the WeChat API are built on first request.
 */
package com.ql.prizeclaw.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.support.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.ql.prizeclaw.commen.R;
import com.ql.prizeclaw.commen.event.AppBackGroundActionEvent;
import com.ql.prizeclaw.commen.event.MainMessageEvent;
import com.ql.prizeclaw.commen.other.Foreback;
import com.ql.prizeclaw.commen.utils.file.PreferencesUtils;
import com.ql.prizeclaw.config.AppConfig;
import com.ql.prizeclaw.config.EnvConfig;
import com.ql.prizeclaw.engine.im.ImManager;
import com.ql.prizeclaw.engine.im.websocket.WebSockClient;
import com.ql.prizeclaw.manager.AppControlManager;
import com.ql.prizeclaw.manager.AppPackageInfoManager;
import com.ql.prizeclaw.manager.BuglyUtil;
import com.ql.prizeclaw.manager.CrashHandler;
import com.ql.prizeclaw.manager.EventProxy;
import com.ql.prizeclaw.manager.UmenUtil;
import com.ql.prizeclaw.config.SDKConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BaseApplication extends Application implements Foreback.Listener {

    /**
     * Set in onCreate; getInstance returns null before that, so getAppContext and getTextTypeFace
     * fail if called earlier.
     */
    private static BaseApplication mBaseApplication;
    private UMShareAPI mUMShareApi;
    private IWXAPI mWxApi;

    /**
     * Cached after the first getTextTypeFace call and reused for the life of the process.
     */
    private static Typeface mTextTypeFace;

    public static BaseApplication getInstance() {
        return mBaseApplication;
    }

    /**
     * The title font, loaded from the assets on first use; needs onCreate to have run.
     */
    public static Typeface getTextTypeFace() {
        if (mTextTypeFace == null) {
            mTextTypeFace = Typeface.createFromAsset(mBaseApplication.getAssets(), "fonts/HYHeiLiZhiTiJ Regular.ttf");
        }
        return mTextTypeFace;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // resolved. Bugly is also set up here with the base context, and again in onCreate for the
        // main process.
        MultiDex.install(base);
        BuglyUtil.init(base);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        try {
            // Any font scale other than 1 gets a default Configuration applied, so text sizes
            // ignore the system font size setting; for example, a scale of 1.15 is reset to 1 on
            // each getResources call.
            if (res.getConfiguration().fontScale != 1) { //非默认值
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();//设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            // On failure the error is printed and the resources are returned unchanged.
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Returns the instance from UmenUtil.initUmeng in onCreate; it is null before that.
     */
    public UMShareAPI getUMShareApi() {
        return mUMShareApi;
    }

    /**
     * The WeChat API under the app's WeChat app id, made and registered on first use.
     */
    public IWXAPI getWxApi() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, SDKConfig.getWxAppId(), true);
            mWxApi.registerApp(SDKConfig.getWxAppId());
        }
        return mWxApi;
    }

    @Override
    public void onApplicationEnterBackground(Activity activity) {
        // A null activity makes both callbacks return without posting anything.
        if (activity == null) {
            return;
        }
        EventProxy.post(new MainMessageEvent("app_change_environment_background"));
    }

    @Override
    public void onApplicationEnterForeground(Activity activity) {
        if (activity == null) {
            return;
        }

        // Reconnects the IM socket on return to any screen whose class name lacks StartActivity.
        // It does so only when the connection is neither up nor already being made, so reconnect
        // tasks are not stacked.
        if (!activity.getClass().getSimpleName().contains("StartActivity")
                && ImManager.getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTED
                && ImManager.getInstance().getConnectionStatus() != WebSockClient.ConnectionStatus.CONNECTING) {
            ImManager.getInstance().startReconnectTask();
        }

        // Screens named GameActivity skip the general foreground event. Like RechargeActivity
        // screens, they get outside_back_open_app instead, so a RechargeActivity screen receives
        // both events.
        if (!activity.getClass().getSimpleName().contains("GameActivity")) {
            EventProxy.post(new MainMessageEvent("app_change_environment_foreground"));
        }

        if (activity.getClass().getSimpleName().contains("GameActivity") || activity.getClass().getSimpleName().contains("RechargeActivity")) {
            EventProxy.post(new AppBackGroundActionEvent("outside_back_open_app", false));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Reapplies the default configuration through the getResources override before the
            // superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the setup calls below can already reach getInstance.
        mBaseApplication = this;
        ViewTarget.setTagId(R.id.glide_tag); // 设置glide
        //初始化友盟
        mUMShareApi = UmenUtil.initUmeng(this);
        //只在main进程中运行
        if (getApplicationContext().getPackageName().equals(AppPackageInfoManager.getCurrentProcessName(this))) {
            // Crash handling, Bugly, Foreback and the version log start only on the main thread of
            // the main process; fonts and dev settings need just the main process.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // The custom crash handler is optional and depends on AppControlManager.
                if (AppControlManager.isCrashHandlerEnabled()) {
                    CrashHandler.getInstance().init(getApplicationContext()); // 异常捕获
                }
                BuglyUtil.init(this);
                initSDK();  // 初始化其他sdk
                Foreback.register((Application) this);    // 监听所有界面的生命周期
                // The second registration makes this class the listener that receives
                // onApplicationEnterBackground and onApplicationEnterForeground.
                Foreback.register((Foreback.Listener) this);
                AppPackageInfoManager.logAppInfo(); // 显示版本信息
            }
            setupCustomFonts();

            // With the stable env flag, stored dev settings override useHuopinEnv and testUser.
            // testUser is true when the key is absent.
            if (EnvConfig.useStableEnv) {
                SharedPreferences preferences = PreferencesUtils.getPreferences("dev_config_file");
                // When the key is absent, useHuopinEnv keeps its current value.
                EnvConfig.useHuopinEnv = preferences.getBoolean("dev_open_market_environment", EnvConfig.useHuopinEnv);
                AppConfig.testUser = preferences.getBoolean("dev_is_test_user", true);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BuglyUtil.release();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Thin wrapper over registerActivityLifecycleCallbacks for callers outside this class.
        registerActivityLifecycleCallbacks(callback);
    }

    private void initSDK() {
    }

    public void setupCustomFonts() {
        // Makes Front_1.ttf the default font and fontPath the view attribute that can choose
        // another asset font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Front_1.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
