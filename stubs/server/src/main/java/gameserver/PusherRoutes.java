package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * pusher/*: coin-pusher rooms and their status. Room status: 1 free, 2 in maintenance, 3 playing.
 * pusher/rooms/status refuses a room in maintenance with c = -2006. Live changes reach the app
 * as websocket messages (subject 0, classify 2 playing / 3 free, data {"busid":..}), sent with
 * GameServer.broadcast.
 */
class PusherRoutes {

    static void register(GameServer server) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(room(1, "金币推推乐", 1, 2, 10));
        rooms.add(room(2, "幸运推币机", 1, 5, 20));
        rooms.add(room(3, "欢乐推币", 2, 3, 10));
        rooms.add(room(4, "疯狂推币机", 3, 10, 50));

        server.on("pusher/rooms/list", call -> {
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(rooms.size(), (page - 1) * limit);
            return GameServer.olist(rooms.subList(from, Math.min(rooms.size(), from + limit)));
        });
        server.on("pusher/rooms/status", call -> {
            call.user();
            int gmid = call.intParam("gmid", 0);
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
        room.put("qpull_url", "");
        room.put("is_top", 0);
        room.put("im", "pusher_" + gmid);
        return room;
    }
}
