package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * users/info: the signed-in user for the user centre. The shell's invite, welfare-code and share
 * screen (catchmodule ShareInviteActivity) asks the server nothing, so no invite endpoint is served.
 */
class UserRoutes {

    static void register(GameServer server) {
        // the session's user as the app's UserInfoBean reads it
        server.on("users/info", call -> info(call.user()));
    }

    /** The user record (UserInfoBean fields); the user code (scode) is the uid as text. */
    static Map<String, Object> info(GameServer.User user) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", user.uid);
        d.put("nickname", user.nickname);
        d.put("avatar", user.avatar);
        d.put("scode", String.valueOf(user.uid));
        d.put("now_gold", user.gold);
        return d;
    }
}
