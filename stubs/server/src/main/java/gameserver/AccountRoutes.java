package gameserver;

/**
 * users/login, users/register, users/test_login and users/logout: accounts, WeChat codes and sessions.
 */
class AccountRoutes {

    static void register(GameServer server) {
    }
}
