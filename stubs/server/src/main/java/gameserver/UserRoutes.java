package gameserver;

/**
 * users/info and the invite, share and welfare-code endpoints.
 */
class UserRoutes {

    static void register(GameServer server) {
    }
}
