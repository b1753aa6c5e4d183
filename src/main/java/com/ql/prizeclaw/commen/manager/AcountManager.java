package com.ql.prizeclaw.commen.manager;

/**
 * The session id (ssid) of the logged-in user: the login stores it with saveUserSsid, requests
 * send it and the logout clears it. Empty means nobody is logged in.
 * Kept by com.ql.prizeclaw.manager.AcountManager, so both share one stored ssid.
 */
public class AcountManager {

    public static String getUserSsid() {
        return com.ql.prizeclaw.manager.AcountManager.getSsid();
    }

    public static void saveUserSsid(String ssid) {
        com.ql.prizeclaw.manager.AcountManager.saveSsid(ssid);
    }

    public static void clearUserSsid() {
        com.ql.prizeclaw.manager.AcountManager.clearSsid();
    }
}
