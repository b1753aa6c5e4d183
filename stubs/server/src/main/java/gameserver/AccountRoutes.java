package gameserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * users/login, users/register, users/test_login and users/logout: accounts, WeChat codes and sessions.
 * A login answers the app's LoginUserInfo {ssid, im_sign, is_register, bind_phone, user_info}.
 * The phone account (the later line): users/login?phone tells whether the phone has an account,
 * users/apply_authcode issues an auth code for a phone, users/register makes the account with that
 * code, users/reset_password and users/update_password change the password, users/bind_phone binds
 * a phone to the signed-in account, users/get_phone and users/profile read and change the account.
 */
public class AccountRoutes {

    /**
     * The code of a refused account request: the app shows the message (it shows -1 as a network
     * error).
     */
    static final int REFUSED = -1001;

    /** Shortest password the server takes. */
    static final int MIN_PASSWORD = 6;

    /** The auth codes issued, per server: phone to code. */
    private static final Map<GameServer, Map<String, String>> CODES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The auth code the stand-in issued for the phone, or null. The stand-in has no SMS: the code is
     * the phone's last five digits, and the server prints "auth code for PHONE: CODE" when it
     * issues one.
     */
    public static String authCode(GameServer server, String phone) {
        return codes(server).get(phone);
    }

    private static Map<String, String> codes(GameServer server) {
        return CODES.computeIfAbsent(server, s -> new ConcurrentHashMap<>());
    }

    static void register(GameServer server) {
        // WeChat sign-in (code from the WeChat stand-in) or phone and password
        server.on("users/login", AccountRoutes::login);
        // phone account: made on first use, afterwards the password must match
        // the shell's register is phone and password; the later line's sends the auth code too
        server.on("users/register", call -> answer(call.params.containsKey("auth_code") ? register(call) : phoneLogin(call, true)));
        server.on("users/apply_authcode", AccountRoutes::applyAuthCode);
        server.on("users/reset_password", AccountRoutes::resetPassword);
        server.on("users/update_password", AccountRoutes::updatePassword);
        server.on("users/bind_phone", call -> {
            GameServer.User user = call.user();
            String phone = checkCode(call);
            GameServer.User owner = byPhone(call.server, phone);
            if (owner != null && owner != user) {
                throw new GameServer.Failure(REFUSED, "该手机号已被绑定");
            }
            user.phone = phone;
            codes(call.server).remove(phone);
            return null;
        });
        server.on("users/get_phone", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("phone", call.user().phone);
            return d;
        });
        server.on("users/profile", AccountRoutes::profile);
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
        if ("GET".equals(call.method)) {
            // users/login?phone: 1 = no account yet (the app registers it), 2 = registered
            String phone = call.required("phone", "手机号不能为空").trim();
            return byPhone(call.server, phone) == null || byPhone(call.server, phone).password.isEmpty() ? 1 : 2;
        }
        if (call.params.containsKey("auth_code")) {
            return answer(codeLogin(call));
        }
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
            throw new GameServer.Failure(REFUSED, "账号或密码错误");
        }
        return new Login(session(call.server, user), false);
    }

    /** Issues the auth code for the phone (kept until it is used) and prints it. */
    private static Object applyAuthCode(GameServer.Call call) throws GameServer.Failure {
        String phone = call.required("phone", "手机号不能为空").trim();
        if (!phone.matches("\\d{11}")) {
            throw new GameServer.Failure(REFUSED, "请输入11位手机号码");
        }
        String code = phone.substring(phone.length() - 5);
        codes(call.server).put(phone, code);
        System.out.println("auth code for " + phone + ": " + code);
        return null;
    }

    /** The phone whose issued auth code the request carries; a wrong or missing code is refused. */
    private static String checkCode(GameServer.Call call) throws GameServer.Failure {
        String phone = call.required("phone", "手机号不能为空").trim();
        String code = call.required("auth_code", "请输入验证码").trim();
        String issued = codes(call.server).get(phone);
        if (issued == null) {
            throw new GameServer.Failure(REFUSED, "请先获取验证码");
        }
        if (!issued.equals(code)) {
            throw new GameServer.Failure(REFUSED, "验证码错误");
        }
        return phone;
    }

    private static String newPassword(GameServer.Call call, String name) throws GameServer.Failure {
        String password = call.required(name, "密码不能为空");
        if (password.length() < MIN_PASSWORD) {
            throw new GameServer.Failure(REFUSED, "密码不能少于6位");
        }
        return password;
    }

    /** Makes the phone account with the issued code and signs it in. */
    private static Login register(GameServer.Call call) throws GameServer.Failure {
        String phone = checkCode(call);
        String password = newPassword(call, "password");
        GameServer.User user = byPhone(call.server, phone);
        if (user != null && !user.password.isEmpty()) {
            throw new GameServer.Failure(REFUSED, "该手机号已注册");
        }
        boolean made = user == null;
        if (made) {
            user = call.server.newUser("玩家" + phone.substring(phone.length() - 4));
            user.phone = phone;
        }
        user.password = password;
        codes(call.server).remove(phone);
        return new Login(session(call.server, user), made);
    }

    /** Signs in with the phone's issued code; a phone without an account gets one. */
    private static Login codeLogin(GameServer.Call call) throws GameServer.Failure {
        String phone = checkCode(call);
        GameServer.User user = byPhone(call.server, phone);
        boolean made = user == null;
        if (made) {
            user = call.server.newUser("玩家" + phone.substring(phone.length() - 4));
            user.phone = phone;
        }
        codes(call.server).remove(phone);
        return new Login(session(call.server, user), made);
    }

    /** A forgotten password set anew with the phone's issued code; the app signs in afterwards. */
    private static Object resetPassword(GameServer.Call call) throws GameServer.Failure {
        String phone = checkCode(call);
        GameServer.User user = byPhone(call.server, phone);
        if (user == null) {
            throw new GameServer.Failure(REFUSED, "该手机号未注册");
        }
        user.password = newPassword(call, "password");
        codes(call.server).remove(phone);
        return answer(new Login(user, false));
    }

    /** The signed-in user's new password; a password already set must be given as the old one. */
    private static Object updatePassword(GameServer.Call call) throws GameServer.Failure {
        GameServer.User user = call.user();
        String old = call.required("old_password", "密码不能为空");
        if (!user.password.isEmpty() && !user.password.equals(old)) {
            throw new GameServer.Failure(REFUSED, "原密码错误");
        }
        user.password = newPassword(call, "new_password");
        return answer(new Login(user, false));
    }

    /** A new nickname (form) or a new nickname and avatar (multipart with an "avatar" part). */
    private static Object profile(GameServer.Call call) throws GameServer.Failure {
        GameServer.User user = call.user();
        user.nickname = call.required("nickname", "昵称不能为空").trim();
        if (call.body.contains("name=\"avatar\"")) {
            // the picture itself is not kept: the avatar is a new address each upload
            user.avatar = call.server.baseUrl() + "avatars/" + user.uid + "-" + call.server.nextId() + ".jpg";
        }
        return answer(new Login(user, false));
    }

    private static GameServer.User byPhone(GameServer server, String phone) {
        for (GameServer.User u : server.users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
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
