package com.ql.prizeclaw.utils;

import android.content.SharedPreferences;

/**
 * Same as util.PrefsUtil, under the package the old line's services import.
 */
public class PrefsUtil {

    private PrefsUtil() {
    }

    public static SharedPreferences getPrefs(String name) {
        return com.ql.prizeclaw.util.PrefsUtil.getPrefs(name);
    }
}
