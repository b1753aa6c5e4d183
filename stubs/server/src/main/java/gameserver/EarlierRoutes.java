package gameserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The earlier line's money calls that the later line makes otherwise. users/cash: the cash
 * balance (now_cash). withdraw/users: the users who have withdrawn, one row each (WithdrawUser:
 * number = how many withdrawals, nickname, cash = yuan withdrawn in all), sorted by "cash" or by
 * "id" (the number), value 1 ascending, 0 descending; a page (page from 1) of limit rows. The
 * earlier withdraw (by price) and withdraw/settings fields are answered in WithdrawRoutes.
 * activity/welfare_list: the welfare activities (ActWelfareInfo), a fixed catalogue whose links
 * open the store and the pusher rooms; badge 1 marks the ones the user has not opened yet.
 * page/top_activity: the web page of the pusher competition (the competition dialog's link).
 */
class EarlierRoutes {

    static void register(GameServer server) {
        server.on("users/cash", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("now_cash", WithdrawRoutes.cash(call.user()));
            return d;
        });
        server.on("activity/welfare_list", call -> GameServer.olist(welfare(call.user())));
        server.on("page/top_activity", call -> MessageRoutes.page("推币机大赛", call.path));
        server.on("withdraw/users", call -> {
            call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (GameServer.User u : call.server.users) {
                List<Map<String, Object>> done = WithdrawRoutes.records(u, "money.withdraws");
                if (done.isEmpty()) {
                    continue;
                }
                double cash = 0;
                synchronized (done) {
                    for (Map<String, Object> r : done) {
                        cash += ((Number) r.get("price")).doubleValue();
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("number", done.size());
                row.put("nickname", u.nickname);
                row.put("cash", cash);
                rows.add(row);
            }
            String key = "cash".equals(call.param("sort")) ? "cash" : "number";
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(r -> ((Number) r.get(key)).doubleValue());
            rows.sort(call.intParam("value", 0) == 1 ? order : order.reversed());
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(rows.size(), Math.max(0, call.intParam("page", 1) - 1) * limit);
            return GameServer.olist(rows.subList(from, Math.min(from + limit, rows.size())));
        });
    }

    static List<Map<String, Object>> welfare(GameServer.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] items = {{"1", "积分商城", "wawaji://mshop/1"}, {"2", "推币机活动", "wawaji://pusher/1"}};
        for (String[] it : items) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", Integer.parseInt(it[0]));
            w.put("name", it[1]);
            w.put("badge", user.data.containsKey("welfare.seen") ? 0 : 1);
            w.put("image_url", "");
            w.put("uri", it[2]);
            list.add(w);
        }
        user.data.put("welfare.seen", Boolean.TRUE);
        return list;
    }

    /**
     * Whether the call comes from a 5.x client: the earlier line's client (catchmodule Api) sends
     * the version 532 of its VersionManager, the later line's the package's 650. For such a client
     * the store is priced and paid in coins and users/flow_record is the coin record.
     */
    static boolean earlier(GameServer.Call call) {
        return call.intParam("version", 0) / 100 == 5;
    }

    /** Whether the user has a confirmed (paid) recharge order. */
    static boolean hasCharged(GameServer.User user) {
        for (Map<String, Object> order : PayRoutes.orders(user).values()) {
            if (Integer.valueOf(2).equals(order.get("status"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user has withdrawn today (server day). */
    static boolean withdrewToday(GameServer.User user) {
        List<Map<String, Object>> done = WithdrawRoutes.records(user, "money.withdraws");
        long today = System.currentTimeMillis() / 1000 / 86400;
        synchronized (done) {
            for (Map<String, Object> r : done) {
                if (((Number) r.get("create_time")).longValue() / 86400 == today) {
                    return true;
                }
            }
        }
        return false;
    }
}
