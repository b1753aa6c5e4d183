/*
 * Opens named private preference files through the application instance, so one name gives the
 * same file from any screen or service.
 */
package com.ql.prizeclaw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ql.prizeclaw.app.BaseApplication;

/**
 * The old line's preference files, one per name.
 */
public class PrefsUtil {

    private PrefsUtil() {
    }

    public static SharedPreferences getPrefs(String name) {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(String name) {
        // Each call gives a new editor, and its changes are saved only once apply or commit is
        // called on it.
        return getPrefs(name).edit();
    }
}
