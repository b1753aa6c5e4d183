package gameserver;

/**
 * pack/*: the bag, its orders and their delivery.
 */
class BagRoutes {

    static void register(GameServer server) {
    }
}
