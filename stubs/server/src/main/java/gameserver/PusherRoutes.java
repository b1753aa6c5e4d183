package gameserver;

/**
 * pusher/*: coin-pusher rooms and their status.
 */
class PusherRoutes {

    static void register(GameServer server) {
    }
}
