package com.ql.prizeclaw.commen.utils.file;

import android.content.SharedPreferences;

/**
 * The same preferences helper as com.ql.prizeclaw.commen.utils.PreferencesUtils, under the package
 * some callers import; all methods are inherited from there.
 */
public class PreferencesUtils extends com.ql.prizeclaw.commen.utils.PreferencesUtils {

    /**
     * Same as getPreferences.
     */
    public static SharedPreferences getSharePreferences(String name) {
        return getPreferences(name);
    }
}
