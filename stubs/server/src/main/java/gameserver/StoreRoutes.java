package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * products/* and pack/*: products, prices, exchanges and the bag.
 * <p>
 * A few products in three groups (classify), priced in coins (cost_gold); products/list is paged by
 * page (from 1) and limit.
 */
class StoreRoutes {

    static final List<Map<String, Object>> GROUPS = Arrays.asList(
            group(1, "毛绒公仔"), group(4, "数码周边"), group(5, "生活用品"));

    static final List<Map<String, Object>> PRODUCTS = Arrays.asList(
            product(101, 1, "皮卡丘公仔", 180),
            product(102, 1, "小黄鸭抱枕", 150),
            product(103, 1, "熊本熊玩偶", 220),
            product(201, 4, "蓝牙耳机", 990),
            product(202, 4, "充电宝", 680),
            product(301, 5, "保温杯", 320));

    static void register(GameServer server) {
        server.on("products/classify", call -> GameServer.olist(GROUPS));
        server.on("products/list", call -> {
            int classify = call.intParam("classify", 0);
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            List<Map<String, Object>> inGroup = new ArrayList<>();
            for (Map<String, Object> p : PRODUCTS) {
                if (classify == 0 || (Integer) p.get("classify") == classify) {
                    inGroup.add(p);
                }
            }
            int from = Math.min(inGroup.size(), (page - 1) * limit);
            return GameServer.olist(inGroup.subList(from, Math.min(inGroup.size(), from + limit)));
        });
        server.on("products/info", call -> {
            int pid = call.intParam("pid", 0);
            for (Map<String, Object> p : PRODUCTS) {
                if ((Integer) p.get("pid") == pid) {
                    return p;
                }
            }
            throw new GameServer.Failure(-1, "商品不存在");
        });
    }

    private static Map<String, Object> group(int classify, String name) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("classify", classify);
        g.put("name", name);
        return g;
    }

    private static Map<String, Object> product(int pid, int classify, String name, int costGold) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("pid", pid);
        p.put("classify", classify);
        p.put("name", name);
        p.put("cost_gold", costGold);
        p.put("cover", "https://static.example/products/" + pid + ".png");
        return p;
    }
}
