package com.ql.prizeclaw.base;

import android.content.ContextWrapper;

import com.ql.prizeclaw.model.tim.TimManager;
import com.umeng.socialize.UMShareAPI;

/**
 * The old line's view of the application: a context on the running application
 * (app.BaseApplication), with the share API and the old line's IM manager.
 */
public class BaseApplication extends ContextWrapper {

    private static BaseApplication instance;

    private TimManager timManager;

    private BaseApplication() {
        super(com.ql.prizeclaw.app.BaseApplication.getInstance());
    }

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    public UMShareAPI getShareApi() {
        return UMShareAPI.get(getBaseContext());
    }

    public synchronized TimManager getTimManager() {
        if (timManager == null) {
            timManager = new TimManager();
        }
        return timManager;
    }
}
