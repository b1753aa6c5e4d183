package gameserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * users/login, users/register, users/test_login and users/logout: accounts, WeChat codes and sessions.
 * A login answers the app's LoginUserInfo {ssid, im_sign, is_register, bind_phone, user_info}.
 */
class AccountRoutes {

    static void register(GameServer server) {
        // WeChat sign-in (code from the WeChat stand-in) or phone and password
        server.on("users/login", AccountRoutes::login);
        // phone account: made on first use, afterwards the password must match
        server.on("users/register", call -> answer(phoneLogin(call, true)));
        server.on("users/test_login", call -> UserRoutes.info(phoneLogin(call, false).user));
        server.on("users/logout", call -> {
            GameServer.User user = call.user();
            call.server.usersBySsid.remove(user.ssid);
            user.ssid = null;
            return null;
        });
    }

    /** A login's result: the user and whether this request made it. */
    private static class Login {
        final GameServer.User user;
        final boolean made;

        Login(GameServer.User user, boolean made) {
            this.user = user;
            this.made = made;
        }
    }

    private static Object login(GameServer.Call call) throws GameServer.Failure {
        String code = call.param("code");
        if (code == null || code.isEmpty()) {
            return answer(phoneLogin(call, false));
        }
        // A WeChat code is good once; the device's WeChat account keeps its user.
        if (call.server.users.stream().anyMatch(u -> code.equals(u.data.get("wx_code")))) {
            throw new GameServer.Failure(-2000, "微信登录失败");
        }
        String account = "wx:" + call.param("android_id");
        GameServer.User user = find(call.server, "wx_account", account);
        boolean made = user == null;
        if (made) {
            user = call.server.newUser("微信用户" + (call.server.users.size() + 1));
            user.data.put("wx_account", account);
        }
        user.data.put("wx_code", code);
        return answer(new Login(session(call.server, user), made));
    }

    private static Login phoneLogin(GameServer.Call call, boolean makes) throws GameServer.Failure {
        String phone = call.required("phone", "手机号不能为空").trim();
        String password = call.required("password", "密码不能为空");
        GameServer.User user = null;
        for (GameServer.User u : call.server.users) {
            if (phone.equals(u.phone)) {
                user = u;
            }
        }
        if (user == null && makes) {
            user = call.server.newUser("玩家" + phone.substring(Math.max(0, phone.length() - 4)));
            user.phone = phone;
            user.password = password;
            return new Login(user, true);
        }
        if (user == null || !password.equals(user.password)) {
            throw new GameServer.Failure(-1, "账号或密码错误");
        }
        return new Login(session(call.server, user), false);
    }

    private static GameServer.User find(GameServer server, String key, String value) {
        for (GameServer.User u : server.users) {
            if (value.equals(u.data.get(key))) {
                return u;
            }
        }
        return null;
    }

    /** Gives a user signed out by users/logout a fresh ssid. */
    private static GameServer.User session(GameServer server, GameServer.User user) {
        if (user.ssid == null) {
            user.ssid = UUID.randomUUID().toString().replace("-", "");
            server.usersBySsid.put(user.ssid, user);
        }
        return user;
    }

    private static Map<String, Object> answer(Login login) {
        GameServer.User user = login.user;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ssid", user.ssid);
        d.put("im_sign", "sig" + user.uid);
        d.put("is_register", login.made ? 1 : 0);
        d.put("bind_phone", user.phone.isEmpty() ? 0 : 1);
        d.put("user_info", UserRoutes.info(user));
        return d;
    }
}
