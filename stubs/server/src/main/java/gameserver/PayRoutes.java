package gameserver;

/**
 * orders/*: recharge orders and their status.
 */
class PayRoutes {

    static void register(GameServer server) {
    }
}
