/*
 * Wraps SharedPreferences access for the default store and for named private stores, always
 * resolving them through the application context of BaseApplication, so the application instance
 * must exist before any call. Getters read straight from the store; each put creates a fresh
 * editor, writes one key and commits it.
 */
package com.ql.prizeclaw.commen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.ql.prizeclaw.app.BaseApplication;

/**
 * 与SharedPreferences相关的方法集合类
 */
public class PreferencesUtils {

    /**
     * Default store of the application, separate from any store opened by name.
     */
    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
    }

    public static Editor getDefaultEditor() {
        return getDefaultPreferences().edit();
    }

    public static SharedPreferences getPreferences(@NonNull String name) {
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Editor getEditor(@NonNull String name) {
        return getPreferences(name).edit();
    }

    /**
     * Same as getEditor.
     */
    public static Editor getPreferencesEditor(@NonNull String name) {
        return getEditor(name);
    }

    public static int getInt(String name, String key, int defaultValue) {
        return getPreferences(name).getInt(key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        // commit writes synchronously on the calling thread; its success flag is dropped.
        getEditor(name).putInt(key, value).commit();
    }

    public static void putString(String name, String key, String value) {
        getEditor(name).putString(key, value).commit();
    }

    public static String getString(String name, String key, String defaultValue) {
        return (getPreferences(name).getString(key, defaultValue));
    }

    public static int getInt2(String name, String key, Integer defaultValue) {
        // The Integer default is unboxed here, so passing null throws NullPointerException.
        return getPreferences(name).getInt(key, defaultValue);
    }

}
