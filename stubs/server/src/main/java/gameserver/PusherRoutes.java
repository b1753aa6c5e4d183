package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * pusher/*: coin-pusher rooms and their status. Room status: 1 free, 2 in maintenance, 3 playing,
 * 4 kept (hand-up). pusher/rooms/status refuses a room in maintenance with c = -2006. Live changes
 * reach the app as websocket messages (subject 0, classify 2 playing / 3 free / 8 kept, data
 * {"busid":..}; the room itself gets the same with subject = busid), sent with
 * GameServer.broadcast. The shell names a room gmid, the full app pmid: both are answered.
 * <p>
 * A game: pusher/game/start needs one push's coins (too few: c = -2003, someone else playing:
 * c = -2004); each push takes cost_gold coins from the user (multi_push three pushes); every
 * {@link #winEvery}-th coin of a game knocks odds x cost_gold silver coins (score) off the shelf,
 * added to the user's score at once. pusher/game/query and finish answer the game's totals and
 * balances; finish frees the machine and keeps the game as a record (pusher/records). A player can
 * keep the machine (pusher/keep/apply, paid from the coins) and take it up again
 * (pusher/keep/cancel); booking tickets (pusher/roll/*) and the game's activities (golden egg,
 * treasure box, hero board) are served below. A booked game (use_roll 1) pays out coins
 * (gain_gold) instead of score. Room 6 drops the golden egg at a game's 3rd coin (websocket
 * classify 7); BOX_COINS coins fill the treasure box (process); on room 7 (show_hero_rank 1) a win
 * shows the winning button (classify 18) and the picture sent to the hero board brings news (19).
 */
public class PusherRoutes {

    /** Every how many coins of a game the machine pays out; tests may change it. */
    public static volatile int winEvery = 2;

    /** The coins of a game that fill the treasure box (activity/pusher/box opens it once). */
    static final int BOX_COINS = 10;

    static void register(GameServer server) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(room(1, "金币推推乐", 1, 2, 10));
        rooms.add(room(2, "幸运推币机", 1, 5, 20));
        rooms.add(room(3, "欢乐推币", 2, 3, 10));
        rooms.add(room(4, "疯狂推币机", 3, 10, 50));
        rooms.add(room(5, "包机推币机", 1, 2, 10));
        rooms.add(room(6, "金蛋推币机", 1, 2, 10));
        rooms.add(room(7, "英雄推币机", 1, 2, 10));
        rooms.get(5).put("egg_after", 3);
        rooms.get(6).put("show_hero_rank", 1);

        server.on("pusher/rooms/list", call -> {
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(rooms.size(), (page - 1) * limit);
            return GameServer.olist(rooms.subList(from, Math.min(rooms.size(), from + limit)));
        });
        server.on("pusher/rooms/status", call -> {
            call.user();
            int gmid = call.intParam("gmid", call.intParam("pmid", 0));
            for (Map<String, Object> room : rooms) {
                if (room.get("gmid").equals(gmid)) {
                    if (room.get("status").equals(2)) {
                        throw new GameServer.Failure(-2006, "机器维护中");
                    }
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("gmid", gmid);
                    d.put("status", room.get("status"));
                    return d;
                }
            }
            throw new GameServer.Failure(-1, "房间不存在");
        });
        games(server, rooms);
    }

    /** The game running on each room (by gmid), with its player under "user". */
    @SuppressWarnings("unchecked")
    static void games(GameServer server, List<Map<String, Object>> rooms) {
        Map<Integer, Map<String, Object>> games = new ConcurrentHashMap<>();

        server.on("pusher/rooms/info", call -> {
            call.user();
            Map<String, Object> room = room(rooms, call);
            Map<String, Object> d = new LinkedHashMap<>(room);
            d.put("timestamp", now());
            d.put("now", now());
            return d;
        });
        server.on("pusher/game/player_info", call -> {
            call.user();
            Map<String, Object> game = games.get((Integer) room(rooms, call).get("gmid"));
            return CatcherRoutes.player(game == null ? null : (GameServer.User) game.get("user"));
        });
        server.on("pusher/game/start", call -> {
            GameServer.User user = call.user();
            Map<String, Object> room = room(rooms, call);
            int gmid = (Integer) room.get("gmid");
            Map<String, Object> game;
            synchronized (room) {
                if (room.get("status").equals(2)) {
                    throw new GameServer.Failure(-2006, "机器维护中");
                }
                Map<String, Object> running = games.get(gmid);
                boolean kept = room.get("status").equals(4);
                if (running != null && running.get("user") != user || kept && !room.get("keep_uid").equals(user.uid)
                        || room.get("status").equals(3) && running == null) {
                    throw new GameServer.Failure(-2004, "机器正在使用中，请稍后再试");
                }
                if (running != null) {
                    throw new GameServer.Failure(-2004, "游戏进行中");
                }
                boolean roll = call.intParam("use_roll", 0) == 1;
                if (roll) {
                    useRoll(user);
                } else if (user.gold < (Integer) room.get("cost_gold")) {
                    throw new GameServer.Failure(-2003, "金币不足，请先充值");
                }
                game = newGame(server, room, user);
                game.put("use_roll", roll ? 1 : 0);
                games.put(gmid, game);
                room.put("status", 3);
                clearKeep(room);
            }
            busy(server, room, user, 2);
            return startBean(game);
        });
        server.on("pusher/game/push", call -> push(server, call, rooms, games, 1));
        server.on("pusher/game/multi_push", call -> push(server, call, rooms, games, 3));
        server.on("pusher/game/operate", call -> {
            game(call, rooms, games);
            return new LinkedHashMap<>();
        });
        server.on("pusher/game/query", call -> gold(call.user(), game(call, rooms, games)));
        server.on("pusher/game/finish", call -> {
            GameServer.User user = call.user();
            Map<String, Object> room = room(rooms, call);
            Map<String, Object> game;
            synchronized (room) {
                game = games.get((Integer) room.get("gmid"));
                if (game == null || game.get("user") != user) {
                    throw new GameServer.Failure(-1, "游戏未开始");
                }
                games.remove((Integer) room.get("gmid"));
                room.put("status", 1);
            }
            end(user, game);
            busy(server, room, user, 3);
            return gold(user, game);
        });
        server.on("pusher/keep/apply", call -> {
            GameServer.User user = call.user();
            Map<String, Object> room = room(rooms, call);
            int ksid = call.intParam("ksid", 0);
            Map<String, Object> setting = null;
            for (Object s : (List<?>) room.get("keep_settings")) {
                if (((Map<?, ?>) s).get("ksid").equals(ksid)) {
                    setting = (Map<String, Object>) s;
                }
            }
            if (setting == null) {
                throw new GameServer.Failure(-1, "保留时长不存在");
            }
            Map<String, Object> game;
            synchronized (room) {
                game = games.get((Integer) room.get("gmid"));
                if (game == null || game.get("user") != user) {
                    throw new GameServer.Failure(-1, "游戏未开始");
                }
                if (user.gold < (Integer) setting.get("cost_gold")) {
                    throw new GameServer.Failure(-2003, "金币不足，请先充值");
                }
                user.gold -= (Integer) setting.get("cost_gold");
                games.remove((Integer) room.get("gmid"));
                room.put("status", 4);
                room.put("keep_uid", user.uid);
                room.put("keep_nickname", user.nickname);
                room.put("keep_avatar", user.avatar);
                room.put("keep_expire", now() + (Integer) setting.get("seconds"));
            }
            end(user, game);
            busy(server, room, user, 8);
            return gold(user, game);
        });
        server.on("pusher/keep/cancel", call -> {
            GameServer.User user = call.user();
            Map<String, Object> room = room(rooms, call);
            Map<String, Object> game;
            synchronized (room) {
                if (!room.get("status").equals(4) || !room.get("keep_uid").equals(user.uid)) {
                    throw new GameServer.Failure(-1, "没有保留的机器");
                }
                clearKeep(room);
                room.put("status", 3);
                game = newGame(server, room, user);
                games.put((Integer) room.get("gmid"), game);
            }
            busy(server, room, user, 9);
            return startBean(game);
        });
        // booking tickets: pusher/game/start with use_roll 1 and pusher/roll/continue use one of
        // the user's tickets (user data "pusher.rolls", none at first) instead of the coins,
        // pusher/roll/push pushes a coin without taking any
        server.on("pusher/roll/nums", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", call.user().data.getOrDefault("pusher.rolls", 0));
            return d;
        });
        server.on("pusher/roll/overtime_popup", call -> {
            GameServer.User user = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("popup_status", 0);
            d.put("roll_nums", user.data.getOrDefault("pusher.rolls", 0));
            d.put("pmid", 0);
            d.put("overtime", "");
            return d;
        });
        server.on("pusher/roll/continue", call -> {
            GameServer.User user = call.user();
            Map<String, Object> game = game(call, rooms, games);
            useRoll(user);
            game.put("use_roll", 1);
            return startBean(game);
        });
        server.on("pusher/roll/push", call -> {
            Map<String, Object> game = game(call, rooms, games);
            game.put("coins", (Integer) game.get("coins") + 1);
            return new LinkedHashMap<>();
        });
        // the activities a game can win: the golden egg (smashed or given up), the treasure box
        // (its coins go to the user) and the hero board (the winning picture), each for one of the
        // user's games (prid)
        server.on("activity/gold_egg/award", call -> {
            GameServer.User user = call.user();
            prize(call, user, games);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", "金蛋大奖 20金币");
            d.put("cover", "");
            user.gold += 20;
            return d;
        });
        server.on("activity/gold_egg/cancel", call -> {
            prize(call, call.user(), games);
            return new LinkedHashMap<>();
        });
        server.on("activity/pusher/box", call -> {
            GameServer.User user = call.user();
            Map<String, Object> game = prize(call, user, games);
            synchronized (game) {
                if ((Integer) game.get("coins") < BOX_COINS || game.containsKey("box")) {
                    throw new GameServer.Failure(-1, "宝箱还未装满");
                }
                game.put("box", 1);
            }
            user.gold += 10;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("award_gold", 10);
            return d;
        });
        server.on("activity/pusher_hero", call -> {
            GameServer.User user = call.user();
            prize(call, user, games).put("hero", 1);
            // the picture is on the hero board: the room tells its player there is news (classify 19)
            Map<String, Object> room = room(rooms, call);
            Map<String, Object> mes = new LinkedHashMap<>();
            mes.put("uid", user.uid);
            mes.put("busid", room.get("busid"));
            server.broadcast((Integer) room.get("busid"), 19, mes);
            return new LinkedHashMap<>();
        });
        server.on("pusher/records", call -> {
            List<Map<String, Object>> list = records(call.user());
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(list.size(), (page - 1) * limit);
            return GameServer.olist(new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit))));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> push(GameServer server, GameServer.Call call, List<Map<String, Object>> rooms,
                                            Map<Integer, Map<String, Object>> games, int coins) throws GameServer.Failure {
        GameServer.User user = call.user();
        Map<String, Object> room = room(rooms, call);
        Map<String, Object> game = game(call, rooms, games);
        int cost = (Integer) room.get("cost_gold");
        boolean won = false;
        boolean egg = false;
        synchronized (room) {
            if (user.gold < cost * coins) {
                throw new GameServer.Failure(-2003, "金币不足，请先充值");
            }
            for (int i = 0; i < coins; i++) {
                user.gold -= cost;
                int pushed = (Integer) game.get("coins") + 1;
                game.put("coins", pushed);
                game.put("cost_gold", (Integer) game.get("cost_gold") + cost);
                egg |= pushed == (Integer) room.get("egg_after");
                if (winEvery > 0 && pushed % winEvery == 0) {
                    won = true;
                    int gain = (Integer) room.get("odds") * cost;
                    if (game.get("use_roll").equals(1)) {
                        // a booked machine pays out coins (gain_gold) instead of score
                        game.put("gain_gold", (Integer) game.get("gain_gold") + gain);
                        user.gold += gain;
                    } else {
                        game.put("gain_score", (Integer) game.get("gain_score") + gain);
                        user.data.put(StoreRoutes.SCORE, StoreRoutes.score(user) + gain);
                    }
                }
            }
        }
        int busid = (Integer) room.get("busid");
        if (egg) {
            // the golden egg of the room's egg_after-th coin: the player has 15 s to smash it
            Map<String, Object> mes = new LinkedHashMap<>();
            mes.put("busid", busid);
            mes.put("uid", user.uid);
            mes.put("timestamp", now());
            server.broadcast(busid, 7, mes);
        }
        if (won && room.get("show_hero_rank").equals(1)) {
            // a win on a hero-board room may be shown off: the winning button (button_status 1)
            Map<String, Object> mes = new LinkedHashMap<>();
            mes.put("uid", user.uid);
            mes.put("busid", busid);
            mes.put("pmid", room.get("gmid"));
            mes.put("button_status", 1);
            server.broadcast(busid, 18, mes);
        }
        return gold(user, game);
    }

    /** Takes one booking ticket, refused when the user has none. */
    private static void useRoll(GameServer.User user) throws GameServer.Failure {
        synchronized (user) {
            int rolls = (Integer) user.data.getOrDefault("pusher.rolls", 0);
            if (rolls < 1) {
                throw new GameServer.Failure(-1, "没有包机券");
            }
            user.data.put("pusher.rolls", rolls - 1);
        }
    }

    /** The user's game prid (running or recorded), refused when it is not theirs. */
    private static Map<String, Object> prize(GameServer.Call call, GameServer.User user,
                                             Map<Integer, Map<String, Object>> games) throws GameServer.Failure {
        int prid = call.intParam("prid", 0);
        for (Map<String, Object> game : games.values()) {
            if (game.get("user") == user && game.get("prid").equals(prid)) {
                return game;
            }
        }
        for (Map<String, Object> record : records(user)) {
            if (record.get("prid").equals(prid)) {
                return record;
            }
        }
        throw new GameServer.Failure(-1, "游戏记录不存在");
    }

    /** The caller's running game on the room, refused when there is none. */
    private static Map<String, Object> game(GameServer.Call call, List<Map<String, Object>> rooms,
                                            Map<Integer, Map<String, Object>> games) throws GameServer.Failure {
        GameServer.User user = call.user();
        Map<String, Object> game = games.get((Integer) room(rooms, call).get("gmid"));
        if (game == null || game.get("user") != user) {
            throw new GameServer.Failure(-1, "游戏未开始");
        }
        return game;
    }

    static Map<String, Object> room(List<Map<String, Object>> rooms, GameServer.Call call) throws GameServer.Failure {
        int gmid = call.intParam("pmid", call.intParam("gmid", 0));
        for (Map<String, Object> room : rooms) {
            if (room.get("gmid").equals(gmid)) {
                return room;
            }
        }
        throw new GameServer.Failure(-1, "房间不存在");
    }

    private static Map<String, Object> newGame(GameServer server, Map<String, Object> room, GameServer.User user) {
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("user", user);
        game.put("prid", server.nextId());
        game.put("pmid", room.get("gmid"));
        game.put("name", room.get("name"));
        game.put("odds", room.get("odds"));
        game.put("coins", 0);
        game.put("cost_gold", 0);
        game.put("gain_score", 0);
        game.put("gain_gold", 0);
        game.put("use_roll", 0);
        game.put("create_time", now());
        return game;
    }

    /** The game as GamePushStartBean reads it. */
    private static Map<String, Object> startBean(Map<String, Object> game) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("prid", game.get("prid"));
        d.put("timestamp", game.get("create_time"));
        d.put("use_roll", game.get("use_roll"));
        return d;
    }

    /** The game's totals and the user's balances as GamePushGoldBean reads them. */
    private static Map<String, Object> gold(GameServer.User user, Map<String, Object> game) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("now_gold", user.gold);
        d.put("now_score", StoreRoutes.score(user));
        d.put("now_cash", 0);
        d.put("now_diamonds", 0);
        d.put("cost_gold", game.get("cost_gold"));
        d.put("gain_gold", game.get("gain_gold"));
        d.put("gain_score", game.get("gain_score"));
        d.put("gain_cash", 0);
        d.put("start", game.get("create_time"));
        d.put("finish", game.containsKey("end_time") ? game.get("end_time") : 0);
        d.put("process", Math.min(100, (Integer) game.get("coins") * 100 / BOX_COINS));
        d.put("super_power", 0);
        d.put("use_roll", game.get("use_roll"));
        return d;
    }

    /** Ends the game: it becomes the user's newest record. */
    private static void end(GameServer.User user, Map<String, Object> game) {
        game.put("end_time", now());
        Map<String, Object> record = new LinkedHashMap<>(game);
        record.remove("user");
        record.put("appealed", 0);
        records(user).add(0, record);
    }

    private static void clearKeep(Map<String, Object> room) {
        room.put("keep_uid", 0);
        room.put("keep_nickname", "");
        room.put("keep_avatar", "");
        room.put("keep_expire", 0);
    }

    /** Tells the lists (subject 0) and the room (subject busid) who plays, is done or keeps it. */
    private static void busy(GameServer server, Map<String, Object> room, GameServer.User user, int classify) {
        Map<String, Object> data = CatcherRoutes.player(user);
        data.put("busid", room.get("busid"));
        data.put("pmid", room.get("gmid"));
        server.broadcast(0, classify, data);
        server.broadcast((Integer) room.get("busid"), classify, data);
    }

    /** The user's finished pusher games, newest first (prid, pmid, name, odds, cost_gold, gain_score, create_time, end_time, appealed). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("pusher.records", k -> new CopyOnWriteArrayList<>());
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static Map<String, Object> room(int gmid, String name, int status, int odds, int costGold) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("gmid", gmid);
        room.put("busid", gmid);
        room.put("name", name);
        room.put("status", status);
        room.put("odds", odds);
        room.put("cost_gold", costGold);
        room.put("cover", "");
        room.put("qpull_url", "rtmp://live.example/pusher/" + gmid);
        room.put("is_top", 0);
        room.put("im", "pusher_" + gmid);
        room.put("pmid", gmid);
        room.put("is_kgold", 0);
        room.put("classify", 0);
        room.put("show_hero_rank", 0);
        room.put("egg_after", 0);
        room.put("keep_uid", 0);
        room.put("keep_nickname", "");
        room.put("keep_avatar", "");
        room.put("keep_expire", 0);
        List<Map<String, Object>> keep = new ArrayList<>();
        keep.add(keepSetting(1, 60, costGold));
        keep.add(keepSetting(2, 180, costGold * 3));
        room.put("keep_settings", keep);
        return room;
    }

    static Map<String, Object> keepSetting(int ksid, int seconds, int costGold) {
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("ksid", ksid);
        setting.put("seconds", seconds);
        setting.put("odds", 1);
        setting.put("cost_gold", costGold);
        // the keep dialog shows cost_score as the coins (金币) it takes
        setting.put("cost_score", costGold);
        return setting;
    }
}
