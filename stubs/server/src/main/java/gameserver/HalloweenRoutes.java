package gameserver;

/**
 * halloween/*: the Halloween arcade rooms and games.
 */
class HalloweenRoutes {

    static void register(GameServer server) {
    }
}
