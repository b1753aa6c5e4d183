package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * the review-mode (B package) endpoints: score exchange, test gold, sign-in.
 * <p>
 * users/test_charge (gold) adds that many coins: the B package's lucky wheel and daily sign-in
 * call it with the prize the app chose (their once-a-day limits are kept by the app). The user's
 * score is the store points (StoreRoutes, data "score", users/info's now_score);
 * products/score_exchange_coin (score) trades one of the exchange tiers' score for its coins,
 * refused when the score is short.
 */
class ReviewRoutes {

    /** Exchange tiers: score, coins (the app's default tiers). */
    static final int[][] TIERS = {{1000, 10}, {2000, 20}, {5000, 30}, {8000, 80}, {10000, 100}};

    static void register(GameServer server) {
        server.on("users/test_charge", call -> {
            GameServer.User user = call.user();
            int gold = call.intParam("gold", 0);
            if (gold <= 0) {
                throw new GameServer.Failure(-1, "金币数量错误");
            }
            synchronized (user) {
                user.gold += gold;
            }
            return balance(user);
        });
        server.on("products/score_exchange_coin", call -> {
            GameServer.User user = call.user();
            int score = call.intParam("score", 0);
            int coins = -1;
            for (int[] tier : TIERS) {
                if (tier[0] == score) {
                    coins = tier[1];
                }
            }
            if (coins < 0) {
                throw new GameServer.Failure(-1, "兑换档位不存在");
            }
            synchronized (user) {
                if (score(user) < score) {
                    throw new GameServer.Failure(-1, "积分不足");
                }
                user.data.put(StoreRoutes.SCORE, score(user) - score);
                user.gold += coins;
            }
            return balance(user);
        });
    }

    /** The user's score: the store points (StoreRoutes, data "score"). */
    static int score(GameServer.User user) {
        return StoreRoutes.score(user);
    }

    static Map<String, Object> balance(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("now_gold", user.gold);
        d.put("now_score", score(user));
        return d;
    }
}
