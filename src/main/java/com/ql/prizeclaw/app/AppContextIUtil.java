/*
 * Static access to the application context through the BaseApplication singleton, usable once its
 * onCreate has run.
 */
package com.ql.prizeclaw.app;

import android.content.Context;

public class AppContextIUtil {
    public static Context getAppContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    /**
     * Same as getAppContext().
     */
    public static Context getContext() {
        return getAppContext();
    }
}
