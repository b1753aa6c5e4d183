package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * orders/*: recharge orders and their status. orders/pay stores an order for one of the config's
 * packages, not paid (status 1), and answers what the chosen channel's SDK needs; orders/pay_status
 * answers the order's stored status (2 paid, 3 failed). No payment service reaches this stand-in,
 * so no order is ever paid here.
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
            return d;
        });
        server.on("orders/pay_status", call -> {
            Map<String, Object> order = orders(call.user()).get(String.valueOf(call.param("out_trade_no")));
            if (order == null) {
                throw new GameServer.Failure(-1, "订单不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", order.get("status"));
            return d;
        });
    }

    /** The user's orders by out_trade_no. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> orders(GameServer.User user) {
        return (Map<String, Map<String, Object>>) user.data.computeIfAbsent("pay.orders", k -> new ConcurrentHashMap<>());
    }
}
