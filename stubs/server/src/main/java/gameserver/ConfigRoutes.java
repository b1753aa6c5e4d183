package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * config/get_config: the app's config, with the recharge packages (pay_settings) that
 * orders/pay sells. The fields are those the shell's and the full app's ConfigInfoBean read.
 * config/get_version: the version config the start screen loads first. Its domains are this
 * stand-in's own base URL and websocket URL, so the app keeps talking to it; is_review is 2 in
 * review mode (server.reviewMode), else 1. The latest version is the app's own unless the system
 * property server.update_must (1 recommended, 2 forced) announces a newer one.
 */
class ConfigRoutes {

    /** Recharge packages: price in yuan, the coins (or diamonds) it buys and the bonus. */
    static final int[][] PACKAGES = {{6, 60, 0}, {30, 300, 30}, {68, 680, 100}, {128, 1280, 260}};

    static void register(GameServer server) {
        server.on("config/get_config", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("system_time", (int) (System.currentTimeMillis() / 1000));
            d.put("im_global_group", "global_group");
            d.put("pusher_im_global_group", "pusher_global_group");
            d.put("delivery_mini", "");
            d.put("show_pusher", 1);
            d.put("pusher_game_expire", 60);
            // booking tickets (pusher/roll/*) are offered; a ticket books a machine for 600 s
            d.put("show_pusher_roll", 1);
            d.put("pusher_roll_expire", 600);
            d.put("show_catcher", 1);
            d.put("qq", "10000");
            d.put("qq_group", "10000");
            d.put("wxpay", 1);
            d.put("alipay", 1);
            List<Map<String, Object>> packages = paySettings();
            d.put("pay_settings", packages);
            // the diamond packages are the same; a fast recharge (coins, diamonds, or booking
            // tickets with coins) offers the first package
            d.put("diamonds_pay_settings", packages);
            d.put("fast_charge", packages.get(0));
            d.put("diamonds_fast_charge", packages.get(0));
            d.put("pusher_contract_fast_charge", packages.get(0));
            d.put("pusher_reward_diamonds", 10);
            // WeChat keeps the app's own keys; a withdrawal takes a typed account (0); the super
            // VIP, the ranking and the score exchange are off
            d.put("dirty_words_version", 1);
            d.put("wx_app_conf", "");
            d.put("wx_bind_type", 0);
            d.put("is_svip", 0);
            d.put("show_svip", 0);
            d.put("svip_price", 30);
            d.put("show_ranking", 0);
            d.put("show_score_exchange", 0);
            d.put("show_ball", 1);
            d.put("show_halloween", 1);
            d.put("is_kgold", WithdrawRoutes.kgold(call));
            d.put("invite_share", server.baseUrl() + SocialRoutes.INVITE_IMAGE);
            d.put("invite_banner", server.baseUrl() + SocialRoutes.INVITE_IMAGE);
            return d;
        });
        server.on("config/get_version", call -> {
            int must = Integer.getInteger("server.update_must", 0);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("is_must", must);
            info.put("version_int", call.intParam("version", 0));
            info.put("update_message", "");
            info.put("download_url", "");
            info.put("is_review", server.reviewMode ? 2 : 1);
            info.put("api_domain", server.baseUrl());
            info.put("websocket_domain", server.websocketUrl());
            info.put("audit_api_domain", server.baseUrl());
            info.put("audit_websocket_domain", server.websocketUrl());
            Map<String, Object> last = new LinkedHashMap<>(info);
            if (must > 0) {
                last.put("version_int", call.intParam("version", 0) + 1);
                last.put("update_message", "发现新版本，请更新");
                last.put("download_url", server.baseUrl() + "download/app.apk");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version_info", info);
            d.put("last_version_info", last);
            return d;
        });
        // the start screen's image (StartPageInfoBean): none, so the countdown decides
        server.on("config/column_item", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("image_url", "");
            d.put("uri", "");
            return d;
        });
    }

    static List<Map<String, Object>> paySettings() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] p : PACKAGES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("price", p[0]);
            item.put("gold", p[1]);
            item.put("plus_gold", p[2]);
            item.put("activity_plus_gold", p[2]);
            item.put("activity_status", 0);
            item.put("diamonds", p[1]);
            item.put("plus_diamonds", p[2]);
            item.put("activity_plus_diamonds", p[2]);
            list.add(item);
        }
        return list;
    }

    /** The package sold at this price, or null. */
    static int[] packageOf(int price) {
        for (int[] p : PACKAGES) {
            if (p[0] == price) {
                return p;
            }
        }
        return null;
    }
}
