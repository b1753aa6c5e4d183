package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * orders/*: recharge orders and their status. orders/pay stores an order for one of the config's
 * packages, not paid (status 1), and answers what the chosen channel's SDK needs; orders/pay_status
 * answers the order's stored status (2 paid, 3 failed). No payment service reaches this stand-in,
 * so no order is paid here, unless a test has set the channel's billing stand-in (the Alipay
 * PayTask, the WeChat WXAPIFactory) to pay: then the payment service's notice that the order is
 * paid is taken as arriving with it, the order is confirmed (status 2) and its coins are credited.
 * orders/pay_cash is the app's own rule: a package paid from the cash balance, refused above it.
 */
class PayRoutes {

    static void register(GameServer server) {
        server.on("orders/pay", call -> {
            GameServer.User user = call.user();
            int price = call.intParam("price", 0);
            int[] pack = ConfigRoutes.packageOf(price);
            if (pack == null) {
                throw new GameServer.Failure(-1, "充值档位不存在");
            }
            String channel = call.param("channel");
            String outTradeNo = "Q" + server.nextId();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("price", price);
            d.put("goid", call.param("goid"));
            d.put("golds", String.valueOf(pack[1] + pack[2]));
            if ("alipay".equals(channel)) {
                Map<String, Object> alipay = new LinkedHashMap<>();
                alipay.put("order_sign", "out_trade_no=" + outTradeNo + "&total_amount=" + price);
                alipay.put("out_trade_no", outTradeNo);
                d.put("alipay", alipay);
            } else if ("wxpay".equals(channel)) {
                Map<String, Object> wxpay = new LinkedHashMap<>();
                wxpay.put("partnerid", "stand-in");
                wxpay.put("prepay_id", "prepay_" + outTradeNo);
                wxpay.put("nonce_str", outTradeNo);
                wxpay.put("timestamp", System.currentTimeMillis() / 1000);
                wxpay.put("sign", "stand-in");
                wxpay.put("out_trade_no", outTradeNo);
                d.put("wxpay", wxpay);
            } else {
                throw new GameServer.Failure(-1, "不支持的支付方式");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("out_trade_no", outTradeNo);
            order.put("price", price);
            order.put("gold", pack[1] + pack[2]);
            order.put("channel", channel);
            order.put("status", 1);
            orders(user).put(outTradeNo, order);
            confirmIfBilled(user, order);
            return d;
        });
        server.on("orders/pay_cash", call -> {
            GameServer.User user = call.user();
            int[] pack = ConfigRoutes.packageOf(call.intParam("price", 0));
            if (pack == null) {
                throw new GameServer.Failure(-1, "充值档位不存在");
            }
            if (pack[0] > WithdrawRoutes.cash(user)) {
                throw new GameServer.Failure(-2101, "余额不足");
            }
            WithdrawRoutes.addCash(user, -pack[0], "余额充值");
            WithdrawRoutes.addGold(user, pack[1] + pack[2], "余额充值");
            return new LinkedHashMap<String, Object>();
        });
        server.on("orders/pay_status", call -> {
            Map<String, Object> order = orders(call.user()).get(String.valueOf(call.param("out_trade_no")));
            if (order == null) {
                throw new GameServer.Failure(-1, "订单不存在");
            }
            confirmIfBilled(call.user(), order);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", order.get("status"));
            return d;
        });
    }

    /** Confirms an unpaid order whose channel's billing stand-in a test has set to pay. */
    static void confirmIfBilled(GameServer.User user, Map<String, Object> order) {
        boolean billed = "alipay".equals(order.get("channel")) ? com.alipay.sdk.app.PayTask.answerPaidForTests
                : com.tencent.mm.opensdk.openapi.WXAPIFactory.payAnswerPaidForTests;
        synchronized (order) {
            if (billed && Integer.valueOf(1).equals(order.get("status"))) {
                order.put("status", 2);
                WithdrawRoutes.addGold(user, (Integer) order.get("gold"), "充值");
            }
        }
    }

    /** The user's orders by out_trade_no. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> orders(GameServer.User user) {
        return (Map<String, Map<String, Object>>) user.data.computeIfAbsent("pay.orders", k -> new ConcurrentHashMap<>());
    }
}
