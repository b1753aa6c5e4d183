/*
 * Returns a fixed version name of "5.3.2" and a version code of 532. The channel and signature
 * lookups always return null.
 */
package com.ql.prizeclaw.manager;

import android.content.Context;

public class AppManager {
    public static String getVersionName(){
        return "5.3.2";
    }

    public static int getVersionCode() {
        return 532;
    }

    public static String getAppChannel(Context context) {
        return null;
    }

    public static String getAppSignature(Context context) {
        return null;
    }
}
