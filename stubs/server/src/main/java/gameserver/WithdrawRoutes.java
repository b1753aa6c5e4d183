package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balance records, the cash ("kgold") balance and withdrawals. Every change to a user's coins or
 * cash made by the money routes is kept as a balance record (users/flow_record, and per currency
 * users/new_flow_record); cash changes also as cash records (users/cash_records). A withdrawal
 * (withdraw) takes one of the withdraw/settings amounts from the cash balance to the bound account:
 * the typed WeChat account (users/bind_wechat) or, with send_by_openid 1, the WeChat openid bound
 * with an auth code (users/wx_openid, where the server does the code-to-openid exchange). It is
 * refused without a bound account (-2102) or above the balance (-2101, as orders/pay_cash), and
 * otherwise listed (withdraw/records) as waiting for review. Lists are newest first, a page (page from 1) of limit items.
 */
class WithdrawRoutes {

    /** Withdraw amounts: wid, price in yuan, poundage in yuan. */
    static final double[][] SETTINGS = {{1, 1, 0}, {2, 10, 0}, {3, 50, 1}, {4, 100, 2}};

    static void register(GameServer server) {
        // the earlier line's (5.x) flow record is its coin record, the later line's has every currency
        server.on("users/flow_record", call -> page(call, EarlierRoutes.earlier(call)
                ? ofCurrency(call.user(), 1) : records(call.user(), "money.flow")));
        server.on("users/new_flow_record", call -> page(call, ofCurrency(call.user(), call.intParam("currency_type", 1))));
        server.on("users/cash_records", call -> page(call, records(call.user(), "money.cash_records")));
        server.on("withdraw/records", call -> page(call, records(call.user(), "money.withdraws")));
        server.on("withdraw/settings", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (double[] s : SETTINGS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("wid", (int) s[0]);
                item.put("price", s[1]);
                item.put("poundage", s[2]);
                // the earlier line's WithdrawType reads the amount as cash, with its availability
                item.put("cash", (int) s[1]);
                item.put("status", 1);
                item.put("has_remain", 1);
                item.put("has_charge", EarlierRoutes.hasCharged(call.user()) ? 1 : 0);
                item.put("has_drawout", EarlierRoutes.withdrewToday(call.user()) ? 1 : 0);
                list.add(item);
            }
            return GameServer.olist(list);
        });
        server.on("users/bind_wechat", call -> {
            GameServer.User user = call.user();
            user.data.put("money.wx_account", call.required("wx_account", "请输入微信账号").trim());
            return new LinkedHashMap<String, Object>();
        });
        server.on("users/wx_openid", call -> {
            GameServer.User user = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            if ("POST".equals(call.method)) {
                // the auth code from WeChat, exchanged here for the user's openid of this app
                String code = call.required("openid", "微信授权失败");
                String openId = "o" + Integer.toHexString((code + user.uid).hashCode());
                user.data.put("money.wx_openid", openId);
                d.put("openid", openId);
            } else {
                d.put("status", user.data.containsKey("money.wx_openid") ? 1 : 0);
            }
            return d;
        });
        server.on("withdraw", call -> {
            GameServer.User user = call.user();
            double[] setting = null;
            for (double[] s : SETTINGS) {
                // the earlier line names the amount by its price instead of its wid
                if ((int) s[0] == call.intParam("wid", 0) || String.valueOf(s[1]).equals(call.param("price"))) {
                    setting = s;
                }
            }
            if (setting == null) {
                throw new GameServer.Failure(-1, "提现金额不存在");
            }
            boolean byOpenId = call.intParam("send_by_openid", 0) == 1;
            if (!user.data.containsKey(byOpenId ? "money.wx_openid" : "money.wx_account")) {
                throw new GameServer.Failure(-2102, "请先绑定提现账号");
            }
            if (setting[1] > cash(user)) {
                throw new GameServer.Failure(-2101, "余额不足");
            }
            addCash(user, -setting[1], "提现");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("price", setting[1]);
            record.put("status", 1);
            record.put("create_time", now());
            records(user, "money.withdraws").add(0, record);
            return new LinkedHashMap<String, Object>();
        });
    }

    /**
     * 1 when the session's user is a krypton-gold (SVIP) member, who may pay from and withdraw the
     * cash balance (membership is taken on the VIP web page; tests set money.kgold, and the system
     * property server.kgold=true makes every user one), else 0.
     */
    static int kgold(GameServer.Call call) {
        GameServer.User user = call.server.usersBySsid.get(String.valueOf(call.param("ssid")));
        return user != null && (Boolean.getBoolean("server.kgold") || Boolean.TRUE.equals(user.data.get("money.kgold"))) ? 1 : 0;
    }

    /** The user's cash balance in yuan. */
    static double cash(GameServer.User user) {
        Object cash = user.data.get("money.cash");
        return cash == null ? 0 : ((Number) cash).doubleValue();
    }

    /** The typed WeChat account withdrawals go to, "" when none is bound. */
    static String account(GameServer.User user) {
        Object account = user.data.get("money.wx_account");
        return account == null ? "" : (String) account;
    }

    /** Changes the cash balance by amount (yuan), kept as a cash record and a balance record. */
    static void addCash(GameServer.User user, double amount, String content) {
        user.data.put("money.cash", cash(user) + amount);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", amount >= 0 ? 2 : 1);
        record.put("cash", Math.abs(amount));
        record.put("content", content);
        record.put("create_time", now());
        records(user, "money.cash_records").add(0, record);
        Map<String, Object> flow = flow(4, content);
        flow.put("cash", Math.abs(amount));
        flow.put("cash_type", amount >= 0 ? 2 : 1);
        records(user, "money.flow").add(0, flow);
    }

    /** Changes the coins by amount, kept as a balance record. */
    static void addGold(GameServer.User user, int amount, String content) {
        user.gold += amount;
        Map<String, Object> flow = flow(1, content);
        flow.put("gold", Math.abs(amount));
        flow.put("gold_type", amount >= 0 ? 2 : 1);
        // the earlier line's coin record (GoldRecord) signs a row by type: 1 a gain, other a cost
        flow.put("type", amount >= 0 ? 1 : 2);
        records(user, "money.flow").add(0, flow);
    }

    /** The balance records of one currency. */
    private static List<Map<String, Object>> ofCurrency(GameServer.User user, int currency) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : records(user, "money.flow")) {
            if (currency == ((Integer) r.get("currency_type"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** A balance record (BalanceRecord fields) of one currency: 1 coins, 2 points, 3 diamonds, 4 cash. */
    private static Map<String, Object> flow(int currency, String content) {
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("currency_type", currency);
        flow.put("content", content);
        flow.put("create_time", now());
        flow.put("gold", 0);
        flow.put("gold_type", 0);
        flow.put("cost_gold", 0);
        flow.put("cost_gold_type", 0);
        flow.put("score", 0);
        flow.put("score_type", 0);
        flow.put("diamonds", 0);
        flow.put("diamond_type", 0);
        flow.put("cash", 0);
        flow.put("cash_type", 0);
        return flow;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(GameServer.User user, String key) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent(key,
                k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    private static Map<String, Object> page(GameServer.Call call, List<Map<String, Object>> all) {
        int limit = Math.max(1, call.intParam("limit", 10));
        int from = Math.max(0, call.intParam("page", 1) - 1) * limit;
        List<Map<String, Object>> copy;
        synchronized (all) {
            copy = new ArrayList<>(all);
        }
        return GameServer.olist(copy.subList(Math.min(from, copy.size()), Math.min(from + limit, copy.size())));
    }
}
