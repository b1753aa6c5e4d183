package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * products/*: products, prices and exchanges (the bag they go into is BagRoutes').
 * <p>
 * A few products in three groups (classify), priced in coins (cost_gold, which the shell reads) and
 * in the same number of store points (cost_score, which the later line reads and pays with: the
 * user's now_score); products/list is paged by page (from 1) and limit. products/exchange takes the
 * price from the user's points (from the coins, as a balance record, for the earlier line's client:
 * EarlierRoutes.earlier) and puts an order in the bag: a real product goes to an address (daid), a
 * virtual one (virtual_type 1, phone top-up) to a phone (exchange_phone).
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
            product(301, 5, "保温杯", 320),
            virtual(product(203, 4, "10元话费", 100)));

    /** The store points a user starts with, kept in user.data under this key. */
    static final String SCORE = "score";
    static final int START_SCORE = 1000;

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
        server.on("products/info", call -> find(call.intParam("pid", 0)));
        server.on("products/exchange", call -> {
            GameServer.User user = call.user();
            Map<String, Object> p = find(call.intParam("pid", 0));
            Map<String, Object> address = null;
            String phone = null;
            if ((Integer) p.get("virtual_type") == 1) {
                phone = call.required("exchange_phone", "请先绑定手机号");
            } else {
                int daid = call.intParam("daid", 0);
                for (Map<String, Object> a : AddressRoutes.addresses(user)) {
                    if ((Integer) a.get("daid") == daid) {
                        address = a;
                    }
                }
                if (address == null) {
                    throw new GameServer.Failure(-1, "请先设置收货地址");
                }
            }
            synchronized (user) {
                boolean coins = EarlierRoutes.earlier(call);
                int cost = (Integer) p.get(coins ? "cost_gold" : "cost_score");
                if ((coins ? user.gold : score(user)) < cost) {
                    throw new GameServer.Failure(-1, coins ? "金币不足" : "积分不足");
                }
                if (coins) {
                    WithdrawRoutes.addGold(user, -cost, "兑换" + p.get("name"));
                } else {
                    user.data.put(SCORE, score(user) - cost);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("poid", BagRoutes.addOrder(call.server, user, p, address, phone).get("poid"));
            return d;
        });
        // users/info as UserRoutes answers it, with the store points (now_score) the later line reads
        server.on("users/info", call -> {
            Map<String, Object> d = UserRoutes.info(call.user());
            d.putIfAbsent("now_score", score(call.user()));
            return d;
        });
    }

    /** The user's store points (now_score). */
    static int score(GameServer.User user) {
        return (Integer) user.data.computeIfAbsent(SCORE, k -> START_SCORE);
    }

    static Map<String, Object> find(int pid) throws GameServer.Failure {
        for (Map<String, Object> p : PRODUCTS) {
            if ((Integer) p.get("pid") == pid) {
                return p;
            }
        }
        throw new GameServer.Failure(-1, "商品不存在");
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
        p.put("cost_score", costGold);
        p.put("cover", "https://static.example/products/" + pid + ".png");
        p.put("remain", 99);
        p.put("virtual_type", 0);
        p.put("detail", Arrays.asList("https://static.example/products/" + pid + "-1.png"));
        return p;
    }

    private static Map<String, Object> virtual(Map<String, Object> p) {
        p.put("virtual_type", 1);
        return p;
    }
}
