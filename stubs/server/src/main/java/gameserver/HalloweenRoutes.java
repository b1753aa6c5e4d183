package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * halloween/*: the Halloween arcade rooms and games.
 * <p>
 * A machine has four seats (location 1..4). halloween/game/start takes a free seat with one of the
 * odds of halloween/odds (the coins one "add score" costs; refused with c = -2003 when the player
 * has fewer coins, c = -2004 when the seat is taken). halloween/game/score takes those coins
 * (c = -2003 when short), halloween/game/launch fires one shot (only after an add score), move,
 * weapon (switch / reinforce) and auto (status 1 on, 0 off) are accepted during the round. The
 * result is plain: halloween/game/finish frees the seat and every second shot hits, so the round
 * wins shots / 2 * odds, added to the player's score; the result reaches the app 300 ms after the
 * finish is answered, as the websocket message subject 0, classify 10 {uid, busid, optid, location, gain_gold, now_score}. Actions
 * without a running round are refused with c = -1. Rounds are the player's records
 * (halloween/records/list), appealed once with halloween/records/appeal (hrid).
 */
class HalloweenRoutes {

    /** The odds a round can be played at: odds (coins per add score), gold, name. */
    static final List<Map<String, Object>> ODDS = Arrays.asList(
            odds(10, "新手场"), odds(50, "进阶场"), odds(100, "高手场"), odds(500, "土豪场"));

    /** The machines: hmid, name. */
    static final List<Map<String, Object>> ROOMS = Arrays.asList(room(1, "万圣节 1号机"), room(2, "万圣节 2号机"),
            room(3, "南瓜大作战"));

    /** The player of each seat, key hmid * 10 + location. */
    private final Map<Integer, GameServer.User> seats = new LinkedHashMap<>();

    static void register(GameServer server) {
        new HalloweenRoutes().serve(server);
    }

    private void serve(GameServer server) {
        server.on("halloween/odds", call -> {
            call.user();
            return GameServer.olist(ODDS);
        });
        server.on("halloween/rooms/info", call -> {
            call.user();
            int hmid = call.intParam("hmid", 0);
            Map<String, Object> info = new LinkedHashMap<>(room(hmid));
            List<Map<String, Object>> players = new ArrayList<>();
            synchronized (seats) {
                for (int location = 1; location <= 4; location++) {
                    GameServer.User user = seats.get(hmid * 10 + location);
                    Map<String, Object> seat = new LinkedHashMap<>();
                    seat.put("location", location);
                    seat.put("status", user == null ? 0 : 1);
                    seat.put("uid", user == null ? 0 : user.uid);
                    seat.put("avatar", user == null ? "" : user.avatar);
                    players.add(seat);
                }
            }
            info.put("player", players);
            info.put("now", (int) (System.currentTimeMillis() / 1000));
            return info;
        });
        server.on("halloween/game/player_info", call -> {
            GameServer.User user = call.user();
            int hmid = call.intParam("hmid", 0);
            room(hmid);
            synchronized (seats) {
                return BallRoutes.player(seats.containsValue(user) ? user : null);
            }
        });
        server.on("halloween/game/start", call -> {
            GameServer.User user = call.user();
            int hmid = call.intParam("hmid", 0);
            int location = call.intParam("location", 0);
            int odds = call.intParam("odds", 0);
            Map<String, Object> room = room(hmid);
            if (location < 1 || location > 4) {
                throw new GameServer.Failure(-1, "位置错误");
            }
            boolean known = false;
            for (Map<String, Object> o : ODDS) {
                known |= o.get("odds").equals(odds);
            }
            if (!known) {
                throw new GameServer.Failure(-1, "倍率错误");
            }
            synchronized (seats) {
                if (seats.containsKey(hmid * 10 + location)) {
                    throw new GameServer.Failure(-2004, "该位置已有玩家");
                }
                if (user.gold < odds) {
                    throw new GameServer.Failure(-2003, "余额不足");
                }
                seats.put(hmid * 10 + location, user);
            }
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("hrid", server.nextId());
            round.put("hmid", hmid);
            round.put("busid", room.get("busid"));
            round.put("location", location);
            round.put("odds", odds);
            round.put("name", room.get("name"));
            round.put("cost", 0);
            round.put("shots", 0);
            round.put("create_time", (int) (System.currentTimeMillis() / 1000));
            records(user).add(0, round);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("optid", round.get("hrid"));
            d.put("timestamp", round.get("create_time"));
            d.put("location", location);
            return d;
        });
        server.on("halloween/game/score", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            int odds = (Integer) round.get("odds");
            synchronized (user) {
                if (user.gold < odds) {
                    throw new GameServer.Failure(-2003, "余额不足");
                }
                user.gold -= odds;
            }
            round.put("cost", (Integer) round.get("cost") + odds);
            return bean(user, round);
        });
        server.on("halloween/game/launch", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            if ((Integer) round.get("cost") == 0) {
                throw new GameServer.Failure(-1, "请先上分");
            }
            round.put("shots", (Integer) round.get("shots") + 1);
            return bean(user, round);
        });
        server.on("halloween/game/move", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            if (!Arrays.asList("forward", "back", "left", "right", "stop").contains(call.param("action"))) {
                throw new GameServer.Failure(-1, "操作错误");
            }
            return bean(user, round);
        });
        server.on("halloween/game/weapon", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            if (!Arrays.asList("switch", "reinforce").contains(call.param("action"))) {
                throw new GameServer.Failure(-1, "操作错误");
            }
            return bean(user, round);
        });
        server.on("halloween/game/auto", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            round.put("auto", call.intParam("status", 0) == 1);
            return bean(user, round);
        });
        server.on("halloween/game/finish", call -> {
            GameServer.User user = call.user();
            Map<String, Object> round = running(user, call);
            int gain = (Integer) round.get("shots") / 2 * (Integer) round.get("odds");
            synchronized (seats) {
                seats.remove((Integer) round.get("hmid") * 10 + (Integer) round.get("location"));
            }
            synchronized (user) {
                user.data.put("score", ReviewRoutes.score(user) + gain);
            }
            round.put("gain", gain);
            round.put("end_time", (int) (System.currentTimeMillis() / 1000));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uid", user.uid);
            result.put("nickname", user.nickname);
            result.put("busid", round.get("busid"));
            result.put("optid", round.get("hrid"));
            result.put("location", round.get("location"));
            result.put("gain_gold", String.valueOf(gain));
            result.put("now_score", String.valueOf(ReviewRoutes.score(user)));
            // the machine settles the round a moment after the finish is answered
            Thread settle = new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                server.broadcast(0, 10, result);
            });
            settle.setDaemon(true);
            settle.start();
            return bean(user, round);
        });
        server.on("halloween/records/list", call -> {
            GameServer.User user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> round : records(user)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("hrid", round.get("hrid"));
                d.put("name", round.get("name"));
                d.put("image_url", "");
                d.put("odds", round.get("odds"));
                d.put("cost_gold", String.valueOf(round.get("cost")));
                d.put("gain_gold", String.valueOf(round.containsKey("gain") ? round.get("gain") : 0));
                d.put("gain_score", String.valueOf(round.containsKey("gain") ? round.get("gain") : 0));
                d.put("create_time", round.get("create_time"));
                d.put("end_time", round.containsKey("end_time") ? round.get("end_time") : 0);
                d.put("appealed", round.containsKey("appealed") ? 1 : 0);
                d.put("result", 0);
                d.put("has_callback", 0);
                out.add(d);
            }
            Map<String, Object> d = BallRoutes.page(out, call);
            d.put("now_timestamp", (int) (System.currentTimeMillis() / 1000));
            return d;
        });
        server.on("halloween/records/appeal", call -> {
            GameServer.User user = call.user();
            call.required("reason", "请填写申诉原因");
            int hrid = call.intParam("hrid", 0);
            for (Map<String, Object> round : records(user)) {
                if (round.get("hrid").equals(hrid)) {
                    if (round.containsKey("appealed")) {
                        throw new GameServer.Failure(-1, "该记录已申诉");
                    }
                    round.put("appealed", 1);
                    round.put("reason", call.param("reason"));
                    round.put("apid", call.intParam("apid", 0));
                    return new LinkedHashMap<String, Object>();
                }
            }
            throw new GameServer.Failure(-1, "记录不存在");
        });
    }

    private static Map<String, Object> odds(int odds, String name) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("odds", odds);
        d.put("gold", odds);
        d.put("name", name);
        return d;
    }

    static Map<String, Object> room(int hmid, String name) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("hmid", hmid);
        room.put("busid", 400 + hmid);
        room.put("name", name);
        room.put("status", 1);
        room.put("classify", 0);
        room.put("cover", "");
        room.put("qpull_url", "rtmp://live.example/halloween/" + hmid);
        room.put("is_top", 0);
        room.put("im", "halloween_" + hmid);
        return room;
    }

    static Map<String, Object> room(int hmid) throws GameServer.Failure {
        for (Map<String, Object> room : ROOMS) {
            if (room.get("hmid").equals(hmid)) {
                return room;
            }
        }
        throw new GameServer.Failure(-1, "房间不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("halloween_records", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The user's round optid at the seat that is not finished, refused without one. */
    private Map<String, Object> running(GameServer.User user, GameServer.Call call) throws GameServer.Failure {
        int optid = call.intParam("optid", 0);
        for (Map<String, Object> round : records(user)) {
            if (round.get("hrid").equals(optid) && !round.containsKey("gain")
                    && round.get("hmid").equals(call.intParam("hmid", 0))) {
                return round;
            }
        }
        throw new GameServer.Failure(-1, "请先开始游戏");
    }

    /** The round as GameHalloweenGameBean reads it. */
    private static Map<String, Object> bean(GameServer.User user, Map<String, Object> round) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("gain_score", round.containsKey("gain") ? round.get("gain") : 0);
        d.put("now_gold", user.gold);
        return d;
    }
}
