package gameserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * messages, invites, rewards, events and support. Public for the tests, which add messages.
 * <ul>
 * <li>messages/info: the user's system messages, newest first, paged (page from 1, limit); a new
 * user finds a welcome message that links to the invite screen. {@link #message} adds one.</li>
 * <li>messages/admin: the customer-service notes ({"olist":[{uid,name,mes}]}).</li>
 * <li>activity/cd_key: redeems a welfare code of {@link #CD_KEYS} once per user for its coins (a balance record);
 * another code is refused.</li>
 * <li>activity/newyear_sign[/info], activity/daily_gold/fetch, activity/daily_share: the daily
 * sign-in (once a day, the streak's coins), the daily gift and the daily share reward.</li>
 * <li>callback/share: a finished share; the first one of the day pays {@link #SHARE_AWARD_GOLD}.</li>
 * <li>config/issue: the FAQ by classify; huopin/award_popup: the user's unread prize-draw wins.</li>
 * <li>the in-app web pages (page/..., activity/signin) and the update package
 * ({@link #UPDATE_FILE}), sent as they are rather than in the envelope.</li>
 * </ul>
 */
public class MessageRoutes {

    /** Welfare codes and the coins each gives. */
    static final Map<String, Integer> CD_KEYS = new LinkedHashMap<>();

    static {
        CD_KEYS.put("WELCOME2024", 88);
        CD_KEYS.put("GIFTCODE666", 66);
    }

    /** Code of a refused request whose message the app shows as it is (-1 reads as a network error). */
    static final int REFUSED = -1000;

    static final int SHARE_AWARD_GOLD = 10;
    static final int DAILY_GOLD = 20;
    /** Sign-in coins by day of the streak, as the app's sign-in grid shows them (the last repeats). */
    static final int[] SIGN_GOLD = {30, 50, 80, 100, 200, 300, 400, 500, 600, 800};

    /** Path of the update package that config/get_version's download_url may point at. */
    static final String UPDATE_FILE = "download/app.apk";
    /** The package's bytes: a stand-in, not an installable APK. */
    public static final byte[] UPDATE_BYTES = "PK stand-in update package of the claw machine app\n".getBytes(StandardCharsets.UTF_8);

    /** Web pages by path, with their titles. */
    static final String[][] PAGES = {
            {"page/protocol", "用户协议"},
            {"page/kgold_vip", "会员特权"},
            {"activity/signin", "每日签到"},
            {"page/app_jump", "活动"},
            {"page/app_control", "开发者面板"},
            {"page/recharge_rank", "充值排行"},
            {"page/hero_rank", "英雄榜"},
            {"page/halloween_guide", "玩法说明"},
            {"page/huopin/win_record", "中奖记录"},
    };

    static void register(GameServer server) {
        server.on("messages/info", call -> {
            List<Map<String, Object>> list = messages(call.server, call.user());
            int limit = Math.max(1, call.intParam("limit", 20));
            int from = Math.max(0, call.intParam("page", 1) - 1) * limit;
            return GameServer.olist(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
        });
        server.on("messages/admin", call -> {
            call.user();
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("uid", 0);
            note.put("name", "客服");
            note.put("mes", "有问题请在“客服中心”留言，我们会尽快回复");
            return GameServer.olist(Arrays.asList(note));
        });
        server.on("activity/cd_key", call -> redeem(call.user(), call.required("cd_key", "请输入兑换码").trim()));
        server.on("activity/newyear_sign/info", call -> signInfo(call.user(), 0));
        server.on("activity/newyear_sign", call -> {
            GameServer.User user = call.user();
            if (!used(user, "signed_days").add(today())) {
                throw new GameServer.Failure(REFUSED, "今天已经签到过了");
            }
            int days = used(user, "signed_days").size();
            int gold = SIGN_GOLD[Math.min(days, SIGN_GOLD.length) - 1];
            user.gold += gold;
            user.data.put("sign_sum", (Integer) user.data.getOrDefault("sign_sum", 0) + gold);
            return signInfo(user, gold);
        });
        server.on("activity/daily_gold/fetch", call -> {
            GameServer.User user = call.user();
            if (!used(user, "daily_gold").add(today())) {
                throw new GameServer.Failure(REFUSED, "今天已经领取过了");
            }
            user.gold += DAILY_GOLD;
            return remind("领取成功，获得" + DAILY_GOLD + "金币");
        });
        server.on("activity/daily_share", call -> share(call.user()));
        server.on("callback/share", call -> share(call.user()));
        server.on("config/issue", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(question("如何抓娃娃？", "进入房间后点击“开始”，用方向键移动爪子，点击“抓”即可。"));
            list.add(question("抓到的娃娃如何发货？", "在“背包”中选择娃娃，填写收货地址后申请发货。"));
            list.add(question("充值没有到账怎么办？", "请稍候刷新，如仍未到账请联系客服。"));
            return GameServer.olist(list);
        });
        server.on("huopin/award_popup", call -> {
            List<Object> wins = awards(call.user());
            List<Object> out = new ArrayList<>(wins);
            wins.clear();
            return GameServer.olist(out);
        });
        for (String[] page : PAGES) {
            server.on(page[0], call -> page(page[1], call.path));
        }
        server.on(UPDATE_FILE, call -> new MockResponse()
                .setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(UPDATE_BYTES)));
    }

    /** Adds a system message for the user (newest first); uri may be null or a wawaji:// link. */
    public static Map<String, Object> message(GameServer server, GameServer.User user, String title, String content, String uri) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mid", server.nextId());
        m.put("title", title);
        m.put("content", content);
        m.put("uri", uri == null ? "" : uri);
        m.put("create_time", System.currentTimeMillis() / 1000);
        messages(server, user).add(0, m);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> messages(GameServer server, GameServer.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("messages", k -> {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mid", server.nextId());
            m.put("title", "欢迎来到来抓娃");
            m.put("content", "邀请好友一起抓娃娃，双方都有金币奖励。");
            m.put("uri", "wawaji://invite");
            m.put("create_time", System.currentTimeMillis() / 1000);
            list.add(m);
            return list;
        });
    }

    /** Redeems a welfare code of {@link #CD_KEYS} once per user for its coins, as a balance record. */
    static Map<String, Object> redeem(GameServer.User user, String code) throws GameServer.Failure {
        Integer gold = CD_KEYS.get(code.toUpperCase());
        if (gold == null) {
            throw new GameServer.Failure(REFUSED, "兑换码错误");
        }
        if (!used(user, "cd_keys").add(code.toUpperCase())) {
            throw new GameServer.Failure(REFUSED, "该兑换码已使用");
        }
        WithdrawRoutes.addGold(user, gold, "兑换码奖励");
        return remind("兑换成功，获得" + gold + "金币");
    }

    /** Prize-draw wins not yet shown (HuopinMsg fields: uid, gpid, period_no, good_name). */
    @SuppressWarnings("unchecked")
    static List<Object> awards(GameServer.User user) {
        return (List<Object>) user.data.computeIfAbsent("huopin_awards", k -> new CopyOnWriteArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Set<String> used(GameServer.User user, String key) {
        return (Set<String>) user.data.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    static Map<String, Object> signInfo(GameServer.User user, int gold) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("award_gold", gold);
        d.put("award_sum", user.data.getOrDefault("sign_sum", 0));
        d.put("continue_days", used(user, "signed_days").size());
        return d;
    }

    /** ShareRequestResult: status 1 when this share paid the day's reward, else 0. */
    static Map<String, Object> share(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        boolean first = used(user, "shared_days").add(today());
        if (first) {
            user.gold += SHARE_AWARD_GOLD;
        }
        d.put("status", first ? 1 : 0);
        return d;
    }

    static Map<String, Object> remind(String msg) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msg", msg);
        return d;
    }

    static Map<String, Object> question(String title, String content) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", title);
        d.put("content", content);
        return d;
    }

    /** A plain HTML page; the app's bridge object is window.WW. */
    static MockResponse page(String title, String path) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p>" + path + "</p>"
                + "<button onclick=\"WW.WWSettings()\">设置</button> <button onclick=\"WW.WWQuestion()\">客服</button> "
                + "<button onclick=\"WW.WWBack()\">返回</button></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}
