/*
 * Sends analytics events through Umeng's MobclickAgent, always with the application context from
 * AppContextIUtil. The three report methods turn an integer code into its decimal string and send
 * it as the value under a fixed event id.
 */
package com.ql.prizeclaw.manager;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events, sent through Umeng.
 */
public class EventUtil {

    public static void onEvent(String eventId, String value) {
        MobclickAgent.onEvent(AppContextIUtil.getAppContext(), eventId, value);
    }

    /**
     * For example, reportEvent(42) sends the value "42" under the event id "app_event".
     */
    public static void reportEvent(int code) {
        onEvent("app_event", String.valueOf(code));
    }

    public static void reportNotifyFailure(int code) {
        onEvent("notify_failure", String.valueOf(code));
    }

    public static void reportUpdateError(int code) {
        onEvent("update_error", String.valueOf(code));
    }
}
