package com.ql.prizeclaw.config;

import com.ql.prizeclaw.manager.AppControlManager;

/**
 * Addresses of the in-app web pages. They are served by the same server as the API, so each is
 * the API base URL (which ends in "/") plus the page path.
 */
public class ProtocolConfig {

    private static String page(String path) {
        return AppControlManager.getBaseApiUrl() + path;
    }

    public static String getUserProtocolUrl() {
        return page("page/protocol");
    }

    public static String getKryptonGoldVipUrl() {
        return page("page/kgold_vip");
    }

    public static String getSignInUrl() {
        return page("activity/signin");
    }

    public static String getAppJumpUrl() {
        return page("page/app_jump");
    }

    public static String getAppControlUrl() {
        return page("page/app_control");
    }

    public static String getRechargeRankUrl() {
        return page("page/recharge_rank");
    }

    /**
     * Outside web pay page, opened in the browser with the order fields as query.
     */
    public static String getFreeUrl() {
        return page("page/free_pay");
    }

    public static String getRechargeListUrl() {
        return page("page/recharge_list");
    }

    public static String getQuickRechargeUrl() {
        return page("page/quick_recharge");
    }

    public static String getHalloweenGuideUrl() {
        return page("page/halloween_guide");
    }

    public static String getHeroRankUrl() {
        return page("page/hero_rank");
    }

    /**
     * The pusher competition page.
     */
    public static String getTopActivityUrl() {
        return page("page/top_activity");
    }
}
