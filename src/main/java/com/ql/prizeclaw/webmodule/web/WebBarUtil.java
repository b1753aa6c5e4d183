/*
 * Decides whether a URL belongs to a page that hides the web toolbar; WebViewActivity hides
 * toolbar_container when this returns true.
 */
package com.ql.prizeclaw.webmodule.web;

import android.text.TextUtils;

import com.ql.prizeclaw.manager.AppControlManager;

public class WebBarUtil {

    /**
     * Uses plain substring checks, so a match anywhere, query included, counts. A null or empty
     * url returns false, and the first matching fragment returns true.
     */
    public static boolean isSpecialUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(AppControlManager.getHuopinUrl())) {
                return true;
            }
            if (url.contains("recharge_list")) {
                return true;
            }

            if (url.contains("activity/signin")) {
                return true;
            }
            if (url.contains("quick_recharge")) {
                return true;
            }
            if (url.contains("hero_rank")) {
                return true;
            }
        }
        return false;
    }
}
