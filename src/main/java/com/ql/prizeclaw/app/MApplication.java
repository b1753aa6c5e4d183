/*
 * Application entry point for a Tinker hot-patch setup. The constructor enables all patch types
 * and hands startup to the named delegate class through the Tinker loader. Resource lookups force
 * the font scale back to 1, so the system font-size setting does not resize the app's text.
 */
package com.ql.prizeclaw.app;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MApplication extends TinkerApplication {
    public MApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.ql.prizeclaw.app.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies its font-scale reset before the superclass passes on
        // the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        try {
            if (resources.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();//设置默认
                resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }
}
