package gameserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * the home's activities, the share image and prize-draw wins.
 * <ul>
 * <li>config/get_activity: the activities (ActConfigBean) switched on by the system property
 * server.activities (a comma list of newyear_login, weeklogin, daily_gold, fish_charge; none by
 * default), each with the user's state: newyear_login/weeklogin has_sign 1 once signed today
 * (activity/newyear_sign), daily_gold user_status 1 until fetched today (activity/daily_gold/fetch),
 * fish_charge user_status 1; the pushers' treasure box (box_activity) is always on.</li>
 * <li>{@link #INVITE_IMAGE}: the invite share template (config invite_share and invite_banner), a
 * PNG.</li>
 * <li>{@link #huopinWin}: a prize-draw win, kept for huopin/award_popup and sent on the websocket
 * (subject 0, classify 14); the system property server.huopin_win (a prize's name; none by default)
 * gives each new user a waiting win of that prize ({@link #newUser}), kept for huopin/award_popup alone.</li>
 * </ul>
 */
public class SocialRoutes {

    static final String INVITE_IMAGE = "image/invite_share.png";

    static void register(GameServer server) {
        server.on("config/get_activity", call -> {
            GameServer.User user = call.user();
            List<String> on = Arrays.asList(System.getProperty("server.activities", "").split(","));
            boolean signed = MessageRoutes.used(user, "signed_days").contains(MessageRoutes.today());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("newyear_login", sign(on.contains("newyear_login"), signed));
            d.put("weeklogin", sign(on.contains("weeklogin"), signed));
            d.put("daily_gold", prize(on.contains("daily_gold"),
                    !MessageRoutes.used(user, "daily_gold").contains(MessageRoutes.today()), MessageRoutes.DAILY_GOLD));
            d.put("fish_charge", prize(on.contains("fish_charge"), true, 0));
            // the pushers' treasure box activity is always on (box images and progress pictures: none)
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("status", 1);
            box.put("process", new ArrayList<>());
            box.put("box_img", new ArrayList<>());
            d.put("box_activity", box);
            return d;
        });
        server.on(INVITE_IMAGE, call -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png(720, 1280))));
    }

    /** A prize-draw win of the user (HuopinMsg): unread until huopin/award_popup, and sent at once. */
    public static void huopinWin(GameServer server, GameServer.User user, String goodName) {
        server.broadcast(0, 14, waitingWin(server, user, goodName));
    }

    /** Keeps a prize-draw win of the user (HuopinMsg), unread until huopin/award_popup. */
    private static Map<String, Object> waitingWin(GameServer server, GameServer.User user, String goodName) {
        Map<String, Object> win = new LinkedHashMap<>();
        win.put("uid", user.uid);
        win.put("gpid", server.nextId());
        win.put("period_no", 1);
        win.put("good_name", goodName);
        MessageRoutes.awards(user).add(win);
        return win;
    }

    /** A new user's waiting prize-draw win of server.huopin_win, when it is set; it is not sent. */
    static void newUser(GameServer server, GameServer.User user) {
        String prize = System.getProperty("server.huopin_win", "");
        if (!prize.isEmpty()) {
            waitingWin(server, user, prize);
        }
    }

    static Map<String, Object> sign(boolean on, boolean signed) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", on ? 1 : 0);
        m.put("has_sign", signed ? 1 : 0);
        return m;
    }

    static Map<String, Object> prize(boolean on, boolean open, int gold) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", on ? 1 : 0);
        m.put("user_status", open ? 1 : 0);
        m.put("award_gold", gold);
        m.put("vip_award_gold", gold * 2);
        return m;
    }

    /** A plain one-colour PNG of that size. */
    static byte[] png(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF, 0xB0, 0x3C));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
