package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * users/info: the signed-in user for the user centre. The shell's invite and welfare-code screen
 * (catchmodule ShareInviteActivity) and the later line's invite screens
 * bind an inviter by their code (users/bind_scode) and read who it is (users/parent).
 */
class UserRoutes {

    static void register(GameServer server) {
        // the session's user as the app's UserInfoBean reads it
        server.on("users/info", call -> info(call.user()));
        // the inviter, once bound: an empty record (no scode) while there is none
        server.on("users/parent", call -> {
            GameServer.User parent = parentOf(call.server, call.user());
            return parent == null ? new LinkedHashMap<String, Object>() : invite(parent);
        });
        server.on("users/bind_scode", call -> bindInviter(call));
    }

    /**
     * The user record (UserInfoBean fields); the user code (scode) is the uid as text, doll_number
     * the count of the dolls won (the caught prizes that users/parcels pages).
     */
    static Map<String, Object> info(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", user.uid);
        d.put("nickname", user.nickname);
        d.put("avatar", user.avatar);
        d.put("scode", String.valueOf(user.uid));
        d.put("now_gold", user.gold);
        d.put("now_cash", WithdrawRoutes.cash(user));
        d.put("wx_account", WithdrawRoutes.account(user));
        d.put("doll_number", CatcherRoutes.dolls(user).size());
        return d;
    }

    /** The official inviter, whose code (6666) anyone may bind; not a user who can sign in. */
    static final GameServer.User PROMOTER = new GameServer.User();

    static {
        PROMOTER.uid = 6666;
        PROMOTER.nickname = "来抓娃官方";
    }

    /** Reward coins for binding an inviter's code. */
    static final int BIND_AWARD_GOLD = 50;

    /**
     * Binds the user who owns the code as the inviter, once: a code that is no one's or the user's
     * own is refused with -2001, a second bind with -2002. The new user gets the reward coins.
     */
    static Map<String, Object> bindInviter(GameServer.Call call) throws GameServer.Failure {
        GameServer.User user = call.user();
        String scode = call.required("scode", "请输入邀请码").trim();
        if (user.data.containsKey("parent")) {
            throw new GameServer.Failure(-2002, "您已绑定过邀请码");
        }
        GameServer.User parent = String.valueOf(PROMOTER.uid).equals(scode) ? PROMOTER : null;
        for (GameServer.User u : call.server.users) {
            if (String.valueOf(u.uid).equals(scode)) {
                parent = u;
            }
        }
        if (parent == null || parent == user) {
            throw new GameServer.Failure(-2001, "邀请码有误");
        }
        user.data.put("parent", parent.uid);
        user.gold += BIND_AWARD_GOLD;
        return invite(parent);
    }

    static GameServer.User parentOf(GameServer server, GameServer.User user) {
        Object uid = user.data.get("parent");
        if (uid != null && (Integer) uid == PROMOTER.uid) {
            return PROMOTER;
        }
        for (GameServer.User u : server.users) {
            if (uid != null && u.uid == (Integer) uid) {
                return u;
            }
        }
        return null;
    }

    /** An inviter as the app's InviteBean reads it. */
    static Map<String, Object> invite(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", user.uid);
        d.put("nickname", user.nickname);
        d.put("avatar", user.avatar);
        d.put("scode", String.valueOf(user.uid));
        return d;
    }
}
