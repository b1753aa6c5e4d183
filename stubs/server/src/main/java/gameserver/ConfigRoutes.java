package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * config/get_config: the app's config, with the recharge packages (pay_settings) that
 * orders/pay sells. The fields are those the shell's and the full app's ConfigInfoBean read.
 */
class ConfigRoutes {

    /** Recharge packages: price in yuan, the coins it buys and the bonus coins. */
    static final int[][] PACKAGES = {{6, 60, 0}, {30, 300, 30}, {68, 680, 100}, {128, 1280, 260}};

    static void register(GameServer server) {
        server.on("config/get_config", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("system_time", (int) (System.currentTimeMillis() / 1000));
            d.put("im_global_group", "global_group");
            d.put("pusher_im_global_group", "pusher_global_group");
            d.put("delivery_mini", "");
            d.put("show_pusher", 1);
            d.put("show_catcher", 1);
            d.put("qq", "10000");
            d.put("qq_group", "10000");
            d.put("wxpay", 1);
            d.put("alipay", 1);
            d.put("pay_settings", paySettings());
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
