package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms lists and room status of the claw (catcher, id dmid), pinball (ball, bmid) and
 * Halloween (halloween, hmid) machines: the machine lists of the home screen. The pusher rooms
 * are PusherRoutes'. Room status: 1 free, 2 in maintenance, 3 playing; a Halloween room is one
 * seat (location) of a machine, with its own location_status. x/rooms/status, asked before
 * entering, refuses a room in maintenance with c = -2006. Live changes reach the app as websocket
 * messages (subject 0, classify 2 playing / 3 free, data {"busid":..}), sent with
 * GameServer.broadcast.
 */
class RoomRoutes {

    static void register(GameServer server) {
        // the rooms (id, busid, name) that CatcherRoutes, BallRoutes and HalloweenRoutes play, and
        // one in maintenance of each kind; the lists keep these statuses, live changes go by websocket
        List<Map<String, Object>> catcher = new ArrayList<>();
        catcher.add(room("dmid", 1, 101, "粉红小猪", 1, 20));
        catcher.add(room("dmid", 2, 102, "小蓝象", 1, 30));
        catcher.add(room("dmid", 3, 103, "幸运大礼包", 2, 50));
        List<Map<String, Object>> ball = new ArrayList<>();
        ball.add(room("bmid", 1, 301, "幸运弹珠机", 1, 10));
        ball.add(room("bmid", 2, 302, "欢乐弹珠机", 1, 20));
        ball.add(room("bmid", 3, 303, "超级弹珠机", 1, 50));
        ball.add(room("bmid", 4, 304, "维护弹珠机", 2, 10));
        List<Map<String, Object>> halloween = new ArrayList<>();
        halloween.add(seat(1, 401, "万圣节 1号机", 1, 1));
        halloween.add(seat(2, 402, "万圣节 2号机", 1, 1));
        halloween.add(seat(3, 403, "南瓜大作战", 1, 2));
        serve(server, "catcher", "dmid", catcher);
        serve(server, "ball", "bmid", ball);
        serve(server, "halloween", "hmid", halloween);
    }

    private static void serve(GameServer server, String kind, String idName, List<Map<String, Object>> rooms) {
        server.on(kind + "/rooms/list", call -> {
            int page = Math.max(1, call.intParam("page", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            int from = Math.min(rooms.size(), (page - 1) * limit);
            return GameServer.olist(rooms.subList(from, Math.min(rooms.size(), from + limit)));
        });
        server.on(kind + "/rooms/status", call -> {
            call.user();
            int id = call.intParam(idName, 0);
            for (Map<String, Object> room : rooms) {
                if (room.get(idName).equals(id)) {
                    if (room.get("status").equals(2) || Integer.valueOf(2).equals(room.get("location_status"))) {
                        throw new GameServer.Failure(-2006, "机器维护中");
                    }
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put(idName, id);
                    d.put("status", room.get("status"));
                    return d;
                }
            }
            throw new GameServer.Failure(-1, "房间不存在");
        });
    }

    static Map<String, Object> room(String idName, int id, int busid, String name, int status, int costGold) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put(idName, id);
        room.put("busid", busid);
        room.put("name", name);
        room.put("status", status);
        room.put("cost_gold", costGold);
        room.put("cover", "");
        room.put("qpull_url", "");
        room.put("is_top", 0);
        room.put("im", idName + "_" + id);
        return room;
    }

    /** One seat of a Halloween machine: the machine (busid) is free, the seat has its status. */
    static Map<String, Object> seat(int hmid, int busid, String name, int location, int locationStatus) {
        Map<String, Object> room = room("hmid", hmid, busid, name, 1, 10);
        room.put("location", location);
        room.put("location_status", locationStatus);
        return room;
    }
}
