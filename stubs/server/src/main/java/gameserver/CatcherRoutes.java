package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * catcher/*: claw machine rooms and games. A room (dmid) holds one doll at a price; room status 1
 * free, 2 in maintenance (info and start refused with c = -2006), 3 playing. catcher/game/start
 * takes the price from the user's coins (too few: c = -2003, someone else playing: c = -2004),
 * catcher/game/control takes the moves of the user's running game on the room (the app posts them
 * raw, and the "catch" through Retrofit; the optid sent is not checked, as WawaGameService sends
 * the doll's id in its place); the catch decides the result ({@link #result}) and, as the machine
 * does once the claw is up, sends it over the websocket (subject 0, classify 6, data {uid, busid,
 * result}) a moment later. catcher/game/finish frees the machine and keeps the game as a record
 * (catcher/records); a won doll is kept in the user's data under "catcher.dolls". A started game
 * shows as busy to others (websocket subject 0 classify 2 / 3 for the lists, subject busid for
 * the room).
 */
public class CatcherRoutes {

    /** Whether a catch wins; tests set it (the real machine decides by its own odds). */
    public static volatile boolean catchWins = true;

    /** A catch's result, 1 won or 0 lost: lost in a run whose catches lose (-Dcatch=lose), else as wins says. */
    static int result(boolean wins) {
        return wins && !"lose".equals(System.getProperty("catch")) ? 1 : 0;
    }

    /** Delay of the result after the catch, as the claw drops and rises. */
    static final long RESULT_DELAY_MS = 150;

    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "catcher-machine");
        t.setDaemon(true);
        return t;
    });

    /** One claw machine and the game running on it. */
    static class Room {
        int dmid;
        int busid;
        int dgid;
        String name;
        int cost;
        int status = 1;
        GameServer.User player;
        Map<String, Object> game;
    }

    static void register(GameServer server) {
        Map<Integer, Room> rooms = new ConcurrentHashMap<>();
        add(rooms, 1, "粉红小猪", 20);
        add(rooms, 2, "小蓝象", 30);
        add(rooms, 3, "幸运大礼包", 50).status = 2;

        server.on("catcher/rooms/info", call -> {
            call.user();
            Room room = room(rooms, call);
            if (room.status == 2) {
                throw new GameServer.Failure(-2006, "机器维护中");
            }
            Map<String, Object> roomInfo = new LinkedHashMap<>();
            roomInfo.put("busid", room.busid);
            roomInfo.put("did", room.dgid);
            roomInfo.put("dmid", room.dmid);
            roomInfo.put("room_status", room.status);
            roomInfo.put("machine_status", room.status);
            roomInfo.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            roomInfo.put("devid", "claw-" + room.dmid);
            roomInfo.put("im", "catcher_" + room.dmid);
            roomInfo.put("qpull_url", "rtmp://live.example/catcher/" + room.dmid);
            Map<String, Object> doll = new LinkedHashMap<>();
            doll.put("dgid", room.dgid);
            doll.put("name", room.name);
            doll.put("cover", "");
            doll.put("cost_gold", room.cost);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_info", roomInfo);
            d.put("doll_info", doll);
            return d;
        });
        server.on("catcher/game/player_info", call -> {
            call.user();
            return player(room(rooms, call).player);
        });
        server.on("catcher/game/start", call -> {
            GameServer.User user = call.user();
            Room room = room(rooms, call);
            synchronized (room) {
                if (room.status == 2) {
                    throw new GameServer.Failure(-2006, "机器维护中");
                }
                if (room.player != null && room.player != user) {
                    throw new GameServer.Failure(-2004, "机器正在使用中，请稍后再试");
                }
                if (room.player == user && room.game != null) {
                    throw new GameServer.Failure(-2004, "游戏进行中");
                }
                if (user.gold < room.cost) {
                    throw new GameServer.Failure(-2003, "金币不足，请先充值");
                }
                user.gold -= room.cost;
                room.player = user;
                room.status = 3;
                room.game = new LinkedHashMap<>();
                room.game.put("crid", server.nextId());
                room.game.put("optid", server.nextId());
                room.game.put("dmid", room.dmid);
                room.game.put("name", room.name);
                room.game.put("cost_gold", room.cost);
                room.game.put("create_time", (int) (System.currentTimeMillis() / 1000));
                room.game.put("appealed", 0);
                room.game.put("moves", new ArrayList<String>());
            }
            Map<String, Object> busy = player(user);
            busy.put("busid", room.busid);
            server.broadcast(0, 2, busy);
            server.broadcast(room.busid, 2, busy);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("crid", room.game.get("crid"));
            d.put("optid", room.game.get("optid"));
            return d;
        });
        server.on("catcher/game/control", call -> {
            GameServer.User user = call.user();
            Room room = room(rooms, call);
            String action = call.required("action", "缺少操作");
            Map<String, Object> game;
            synchronized (room) {
                game = room.game;
                if (room.player != user || game == null) {
                    throw new GameServer.Failure(-1, "游戏未开始");
                }
                if (game.containsKey("result")) {
                    throw new GameServer.Failure(-1, "已经下爪");
                }
                @SuppressWarnings("unchecked")
                List<String> moves = (List<String>) game.get("moves");
                moves.add(action);
                if ("catch".equals(action)) {
                    game.put("result", result(catchWins));
                }
            }
            if ("catch".equals(action)) {
                Map<String, Object> result = player(user);
                result.put("busid", room.busid);
                result.put("result", game.get("result"));
                result.put("doll_name", room.name);
                LATER.schedule(() -> server.broadcast(0, 6, result), RESULT_DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return new LinkedHashMap<>();
        });
        server.on("catcher/game/finish", call -> {
            GameServer.User user = call.user();
            Room room = room(rooms, call);
            Map<String, Object> game;
            synchronized (room) {
                if (room.player != user) {
                    return new LinkedHashMap<>();
                }
                game = room.game;
                room.player = null;
                room.game = null;
                room.status = 1;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            if (game != null) {
                if (!game.containsKey("result")) {
                    game.put("result", 0);
                }
                game.put("end_time", (int) (System.currentTimeMillis() / 1000));
                game.put("content", content(game));
                records(user).add(0, game);
                if (game.get("result").equals(1)) {
                    dolls(user).add(0, game);
                    game.put("coid", BagRoutes.addDoll(call.server, user, String.valueOf(game.get("name")), "").get("coid"));
                }
                d.put("crid", game.get("crid"));
                d.put("result", game.get("result"));
            }
            Map<String, Object> free = player(user);
            free.put("busid", room.busid);
            server.broadcast(0, 3, free);
            server.broadcast(room.busid, 3, free);
            return d;
        });
        server.on("catcher/records", call -> {
            List<Map<String, Object>> list = records(call.user());
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(list.size(), (page - 1) * limit);
            return GameServer.olist(new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit))));
        });
    }

    static Room add(Map<Integer, Room> rooms, int dmid, String doll, int cost) {
        Room room = new Room();
        room.dmid = dmid;
        room.busid = 100 + dmid;
        room.dgid = 200 + dmid;
        room.name = doll;
        room.cost = cost;
        rooms.put(dmid, room);
        return room;
    }

    static Room room(Map<Integer, Room> rooms, GameServer.Call call) throws GameServer.Failure {
        Room room = rooms.get(call.intParam("dmid", 0));
        if (room == null) {
            throw new GameServer.Failure(-1, "房间不存在");
        }
        return room;
    }

    /** The player as the app's GamePlayerInfo reads it; uid 0 when nobody plays. */
    static Map<String, Object> player(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", user == null ? 0 : user.uid);
        d.put("nickname", user == null ? "" : user.nickname);
        d.put("avatar", user == null ? "" : user.avatar);
        return d;
    }

    /** A finished game's line in the records: its doll and its result. */
    static String content(Map<String, Object> game) {
        return game.get("name") + (game.get("result").equals(1) ? " 抓中了" : " 没抓中");
    }

    /** The user's finished claw games, newest first (crid, dmid, name, cost_gold, result, content, create_time, end_time, appealed). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("catcher.records", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The dolls the user won in the claw rooms of both lines, newest first (the same maps as the records). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> dolls(GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("catcher.dolls", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }
}
