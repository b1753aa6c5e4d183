package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ball/*: pinball rooms and games.
 * <p>
 * A round: ball/game/start takes the room's cost_gold from the player's coins (the room is then
 * the player's until ball/game/finish), ball/game/bet adds more coins to the round, ball/game/drop
 * drops the ball and ball/game/launch (power 0..255) shoots it. The result is plain: the power
 * picks one of four holes (power / 64, 0..3) and the round's score is the coins bet times the
 * hole; it is added to the player's score (now_score) at the launch and read back with
 * ball/records/query (optid). Refusals: not enough coins c = -2003, the room played by someone
 * else c = -2004, a bet, drop or launch without a running round (or a launch before the drop)
 * c = -1. The rounds are the player's records (ball/records), appealed once with
 * ball/records/appeal (bgrid). products/recommend is served here too: the store products the
 * finish dialog of pinball (and pusher and Halloween) recommends, at the store's price in score, each
 * opening the store's tab of its group (wawaji://mshop/N, N the group's place in products/classify).
 */
class BallRoutes {

    /** The pinball rooms: bmid, name, cost_gold. */
    static final List<Map<String, Object>> ROOMS = Arrays.asList(
            room(1, "幸运弹珠机", 10), room(2, "欢乐弹珠机", 20), room(3, "超级弹珠机", 50));

    /** The player of each room (bmid to user), while the room is taken. */
    private final Map<Integer, GameServer.User> players = new LinkedHashMap<>();

    static void register(GameServer server) {
        new BallRoutes().serve(server);
    }

    private void serve(GameServer server) {
        server.on("products/recommend", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : StoreRoutes.PRODUCTS.subList(0, 3)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("pid", p.get("pid"));
                d.put("name", p.get("name"));
                d.put("cover", p.get("cover"));
                d.put("cost_score", p.get("cost_score"));
                d.put("exchange", 0);
                d.put("remain", 99);
                int tab = 0;
                while (!StoreRoutes.GROUPS.get(tab).get("classify").equals(p.get("classify"))) {
                    tab++;
                }
                d.put("uri", "wawaji://mshop/" + tab);
                out.add(d);
            }
            return GameServer.olist(out);
        });
        server.on("ball/rooms/info", call -> {
            call.user();
            Map<String, Object> info = new LinkedHashMap<>(room(call.intParam("bmid", 0)));
            info.put("now", (int) (System.currentTimeMillis() / 1000));
            return info;
        });
        server.on("ball/game/player_info", call -> {
            call.user();
            room(call.intParam("bmid", 0));
            return player(playerOf(call.intParam("bmid", 0)));
        });
        server.on("ball/game/start", call -> {
            GameServer.User user = call.user();
            int bmid = call.intParam("bmid", 0);
            Map<String, Object> room = room(bmid);
            int cost = (Integer) room.get("cost_gold");
            synchronized (players) {
                GameServer.User player = players.get(bmid);
                if (player != null && player != user) {
                    throw new GameServer.Failure(-2004, "已有玩家在游戏中");
                }
                Map<String, Object> round = round(user, bmid);
                if (round != null && !round.containsKey("gain_score")) {
                    throw new GameServer.Failure(-2004, "游戏已开始");
                }
                synchronized (user) {
                    if (user.gold < cost) {
                        throw new GameServer.Failure(-2003, "余额不足");
                    }
                    user.gold -= cost;
                }
                players.put(bmid, user);
                round = new LinkedHashMap<>();
                round.put("bgrid", server.nextId());
                round.put("bmid", bmid);
                round.put("name", room.get("name"));
                round.put("bet", cost);
                round.put("create_time", (int) (System.currentTimeMillis() / 1000));
                records(user).add(0, round);
                return bean(user, round);
            }
        });
        server.on("ball/game/bet", call -> {
            GameServer.User user = call.user();
            int gold = call.intParam("gold", 0);
            Map<String, Object> round = running(user, call.intParam("bmid", 0));
            if (gold <= 0) {
                throw new GameServer.Failure(-1, "投币数量错误");
            }
            synchronized (user) {
                if (user.gold < gold) {
                    throw new GameServer.Failure(-2003, "余额不足");
                }
                user.gold -= gold;
                round.put("bet", (Integer) round.get("bet") + gold);
            }
            Map<String, Object> d = bean(user, round);
            d.put("cost_gold", gold);
            return d;
        });
        server.on("ball/game/drop", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call.intParam("bmid", 0));
            if (round.containsKey("dropped")) {
                throw new GameServer.Failure(-1, "已下球，请发射");
            }
            round.put("dropped", true);
            return bean(user, round);
        });
        server.on("ball/game/launch", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call.intParam("bmid", 0));
            if (!round.containsKey("dropped")) {
                throw new GameServer.Failure(-1, "请先下球");
            }
            int power = Math.max(0, Math.min(255, call.intParam("power", 0)));
            int gain = (Integer) round.get("bet") * (power / 64);
            synchronized (user) {
                user.data.put("score", ReviewRoutes.score(user) + gain);
            }
            round.put("power", power);
            round.put("gain_score", gain);
            round.put("end_time", (int) (System.currentTimeMillis() / 1000));
            return bean(user, round);
        });
        server.on("ball/records/query", call -> {
            GameServer.User user = call.user();
            int optid = call.intParam("optid", 0);
            for (Map<String, Object> round : records(user)) {
                if (round.get("bgrid").equals(optid)) {
                    if (!round.containsKey("gain_score")) {
                        throw new GameServer.Failure(-1, "结果未出");
                    }
                    return bean(user, round);
                }
            }
            throw new GameServer.Failure(-1, "记录不存在");
        });
        server.on("ball/game/finish", call -> {
            GameServer.User user = call.user();
            int bmid = call.intParam("bmid", 0);
            room(bmid);
            synchronized (players) {
                if (players.get(bmid) == user) {
                    players.remove(bmid);
                }
            }
            Map<String, Object> round = round(user, bmid);
            return round == null ? new LinkedHashMap<String, Object>() : bean(user, round);
        });
        server.on("ball/records", call -> {
            GameServer.User user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> round : records(user)) {
                out.add(record(round));
            }
            return page(out, call);
        });
        server.on("ball/records/appeal", call -> {
            GameServer.User user = call.user();
            call.required("reason", "请填写申诉原因");
            int bgrid = call.intParam("bgrid", 0);
            for (Map<String, Object> round : records(user)) {
                if (round.get("bgrid").equals(bgrid)) {
                    if (round.containsKey("appealed")) {
                        throw new GameServer.Failure(-1, "该记录已申诉");
                    }
                    round.put("appealed", 1);
                    round.put("reason", call.param("reason"));
                    return new LinkedHashMap<String, Object>();
                }
            }
            throw new GameServer.Failure(-1, "记录不存在");
        });
    }

    static Map<String, Object> room(int bmid, String name, int costGold) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("bmid", bmid);
        room.put("busid", 300 + bmid);
        room.put("name", name);
        room.put("status", 1);
        room.put("cost_gold", costGold);
        room.put("cover", "");
        room.put("qpull_url", "rtmp://live.example/ball/" + bmid);
        room.put("is_top", 0);
        room.put("im", "ball_" + bmid);
        return room;
    }

    static Map<String, Object> room(int bmid) throws GameServer.Failure {
        for (Map<String, Object> room : ROOMS) {
            if (room.get("bmid").equals(bmid)) {
                return room;
            }
        }
        throw new GameServer.Failure(-1, "房间不存在");
    }

    private GameServer.User playerOf(int bmid) {
        synchronized (players) {
            return players.get(bmid);
        }
    }

    static Map<String, Object> player(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", user == null ? 0 : user.uid);
        d.put("nickname", user == null ? "" : user.nickname);
        d.put("avatar", user == null ? "" : user.avatar);
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("ball_records", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The user's last round in the room, or null. */
    private static Map<String, Object> round(GameServer.User user, int bmid) {
        for (Map<String, Object> round : records(user)) {
            if (round.get("bmid").equals(bmid)) {
                return round;
            }
        }
        return null;
    }

    /** The user's round in the room that has no result yet, refused without one. */
    private Map<String, Object> running(GameServer.User user, int bmid) throws GameServer.Failure {
        Map<String, Object> round = round(user, bmid);
        if (round == null || round.containsKey("gain_score") || playerOf(bmid) != user) {
            throw new GameServer.Failure(-1, "请先开始游戏");
        }
        return round;
    }

    /** A round as GamePinballGameBean reads it. */
    private static Map<String, Object> bean(GameServer.User user, Map<String, Object> round) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("optid", round.get("bgrid"));
        d.put("record_no", round.get("bgrid"));
        d.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        d.put("cost_gold", round.get("bet"));
        d.put("gain_gold", 0);
        d.put("gain_score", round.containsKey("gain_score") ? round.get("gain_score") : 0);
        d.put("now_score", ReviewRoutes.score(user));
        return d;
    }

    /** A round as a GameRecordInfo row. */
    private static Map<String, Object> record(Map<String, Object> round) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bgrid", round.get("bgrid"));
        d.put("name", round.get("name"));
        d.put("image_url", "");
        d.put("cost_gold", String.valueOf(round.get("bet")));
        d.put("gain_score", String.valueOf(round.containsKey("gain_score") ? round.get("gain_score") : 0));
        d.put("gain_gold", "0");
        d.put("create_time", round.get("create_time"));
        d.put("end_time", round.containsKey("end_time") ? round.get("end_time") : 0);
        d.put("appealed", round.containsKey("appealed") ? 1 : 0);
        d.put("result", 0);
        return d;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, GameServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int limit = Math.max(1, call.intParam("limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit);
        return GameServer.olist(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
