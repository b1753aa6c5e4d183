package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * pack/*: the bag, its orders and their delivery.
 * <p>
 * The bag holds two lists in user.data: "pack.orders", the store exchanges (products/exchange adds
 * them; status 1 waiting for delivery, 2 delivered), and "pack.dolls", the dolls won in the claw game
 * (added with {@link #addDoll}, by a claw game win or by a test; catch_order_status 1 won and no
 * address yet, 2 address given and waiting for delivery, 3 delivered, EXCHANGED not listed). pack/my and pack/dolls list
 * them newest first, paged by page (from 1) and limit; pack/info and pack/dolls/info give one with its
 * delivery progress; pack/confirm_address ships a won doll to one of the user's addresses.
 */
public class BagRoutes {

    static final String ORDERS = "pack.orders";
    static final String DOLLS = "pack.dolls";
    /** A won doll exchanged for coins or debris in the old line: no longer in the bag. */
    static final int EXCHANGED = 0;

    static void register(GameServer server) {
        server.on("pack/my", call -> page(call, list(call.user(), ORDERS), "status"));
        server.on("pack/dolls", call -> {
            List<Map<String, Object>> dolls = new ArrayList<>(list(call.user(), DOLLS));
            dolls.removeIf(doll -> (Integer) doll.get("catch_order_status") == EXCHANGED);
            return page(call, dolls, "catch_order_status");
        });
        server.on("pack/info", call -> find(list(call.user(), ORDERS), "poid", call.intParam("poid", 0)));
        server.on("pack/dolls/info", call -> find(list(call.user(), DOLLS), "coid", call.intParam("coid", 0)));
        server.on("pack/confirm_address", call -> {
            GameServer.User user = call.user();
            Map<String, Object> doll = find(list(user, DOLLS), "coid", call.intParam("coid", 0));
            Map<String, Object> address = null;
            int daid = call.intParam("daid", 0);
            for (Map<String, Object> a : AddressRoutes.addresses(user)) {
                if ((Integer) a.get("daid") == daid) {
                    address = a;
                }
            }
            if (address == null) {
                throw new GameServer.Failure(-1, "请先设置收货地址");
            }
            synchronized (doll) {
                if ((Integer) doll.get("catch_order_status") != 1) {
                    throw new GameServer.Failure(-1, "该娃娃已提交过收货地址");
                }
                doll.put("user_name", address.get("name"));
                doll.put("nickname", address.get("name"));
                doll.put("phone", address.get("phone"));
                doll.put("address", fullAddress(address));
                doll.put("detail_address", fullAddress(address));
                doll.put("order_no", "WW" + doll.get("coid"));
                doll.put("create_time", now());
                doll.put("catch_order_status", 2);
            }
            return null;
        });
    }

    /** Puts a store exchange of product p in the user's bag, to the address or (virtual) phone. */
    static Map<String, Object> addOrder(GameServer server, GameServer.User user, Map<String, Object> p,
                                        Map<String, Object> address, String phone) {
        Map<String, Object> order = new LinkedHashMap<>();
        int poid = server.nextId();
        order.put("poid", poid);
        order.put("coid", 0);
        order.put("order_no", "SP" + poid);
        order.put("name", p.get("name"));
        order.put("cover", p.get("cover"));
        order.put("status", 1);
        order.put("product_type", 0);
        order.put("virtual_type", p.get("virtual_type"));
        order.put("nickname", address == null ? user.nickname : address.get("name"));
        order.put("phone", address == null ? phone : address.get("phone"));
        order.put("detail_address", address == null ? "" : fullAddress(address));
        order.put("delivery_type", "");
        order.put("delivery_order_no", "");
        order.put("create_time", now());
        list(user, ORDERS).add(0, order);
        return order;
    }

    /** Puts an exchange of store product pid to the address in the user's bag, as products/exchange does (for tests). */
    public static Map<String, Object> addExchange(GameServer server, GameServer.User user, int pid, Map<String, Object> address)
            throws GameServer.Failure {
        return addOrder(server, user, StoreRoutes.find(pid), address, null);
    }

    /** Puts a won doll in the user's bag, waiting for an address (catch_order_status 1). */
    public static Map<String, Object> addDoll(GameServer server, GameServer.User user, String name, String cover) {
        Map<String, Object> doll = new LinkedHashMap<>();
        doll.put("coid", server.nextId());
        doll.put("poid", 0);
        doll.put("order_no", "");
        doll.put("name", name);
        doll.put("cover", cover);
        doll.put("catch_order_status", 1);
        doll.put("product_type", 1);
        doll.put("record_create_time", now());
        doll.put("user_name", "");
        doll.put("phone", "");
        doll.put("address", "");
        doll.put("delivery_type", "");
        doll.put("delivery_order_no", "");
        list(user, DOLLS).add(0, doll);
        return doll;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(GameServer.User user, String key) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    /** One page of the list as MyPackage rows; the row's status is the entry's status field. */
    private static Map<String, Object> page(GameServer.Call call, List<Map<String, Object>> all, String status) {
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            Map<String, Object> e = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("poid", e.get("poid"));
            row.put("coid", e.get("coid"));
            row.put("name", e.get("name"));
            row.put("cover", e.get("cover"));
            row.put("status", e.get(status));
            rows.add(row);
        }
        return GameServer.olist(rows);
    }

    private static Map<String, Object> find(List<Map<String, Object>> all, String key, int id) throws GameServer.Failure {
        for (Map<String, Object> e : all) {
            if ((Integer) e.get(key) == id) {
                return e;
            }
        }
        throw new GameServer.Failure(-1, "订单不存在");
    }

    private static String fullAddress(Map<String, Object> a) {
        return "" + a.get("province") + a.get("city") + a.get("district") + a.get("address");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
