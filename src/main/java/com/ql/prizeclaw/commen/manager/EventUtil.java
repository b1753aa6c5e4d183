package com.ql.prizeclaw.commen.manager;

/**
 * Analytics events of the IM client, sent through com.ql.prizeclaw.manager.EventUtil (Umeng).
 */
public class EventUtil {

    /**
     * code tells which init step failed (101 log settings, 102 message settings, 103 group
     * settings).
     */
    public static void reportInitError(int code) {
        com.ql.prizeclaw.manager.EventUtil.onEvent("im_init_error", String.valueOf(code));
    }

    public static void reportInitFailed() {
        com.ql.prizeclaw.manager.EventUtil.onEvent("im_init_failed", "");
    }

    public static void reportNullContext() {
        com.ql.prizeclaw.manager.EventUtil.onEvent("im_init_null_context", "");
    }

    public static void reportLoginError(int code, String msg) {
        com.ql.prizeclaw.manager.EventUtil.onEvent("im_login_error", code + ":" + msg);
    }
}
