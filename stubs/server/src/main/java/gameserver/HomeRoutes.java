package gameserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * banners, announcements and the home screen's pop-ups: what the start screen
 * preloads and the home screen asks for. banners/list classify 1 are the home carousel, classify 4
 * the pop-up banners the home screen queues as ActivityBannerDialog (action 2: shown each start).
 * pusher/roll/overtime_popup has no booking ticket
 * (popup_status 0), so those pop-ups stay away (the award pop-up, huopin/award_popup, is
 * MessageRoutes'); announce/records is the latest announcement (HomeMessageDialog),
 * activity/index_ranking/info the home ranking: the signed-up players.
 */
class HomeRoutes {

    static void register(GameServer server) {
        server.on("banners/list", call -> {
            if (call.intParam("classify", 0) == 4) {
                return GameServer.olist(Collections.singletonList(banner(11, 2, "wawaji://mshop")));
            }
            return GameServer.olist(Arrays.asList(banner(1, 0, "wawaji://mshop"), banner(2, 0, "wawaji://invite")));
        });
        server.on("pusher/roll/overtime_popup", call -> {
            call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("popup_status", 0);
            d.put("roll_nums", 0);
            d.put("pmid", 0);
            d.put("overtime", "");
            return d;
        });
        server.on("announce/records", call -> {
            call.user();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("amid", "1");
            record.put("title", "系统公告");
            record.put("content", "欢迎来抓娃，新机器已上线！");
            record.put("create_time", (int) (System.currentTimeMillis() / 1000));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("announce_records", record);
            return d;
        });
        server.on("activity/index_ranking/info", call -> {
            call.user();
            List<Map<String, Object>> ranking = new ArrayList<>();
            for (GameServer.User user : server.users) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", user.uid);
                item.put("nickname", user.nickname);
                item.put("avatar", user.avatar);
                ranking.add(item);
            }
            return GameServer.olist(ranking);
        });
    }

    static Map<String, Object> banner(int bid, int action, String uri) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("bid", bid);
        banner.put("image_url", "");
        banner.put("action", action);
        banner.put("uri", uri);
        banner.put("second_redirect", 0);
        return banner;
    }
}
