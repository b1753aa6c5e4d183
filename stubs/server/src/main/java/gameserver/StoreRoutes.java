package gameserver;

/**
 * products/* and pack/*: products, prices, exchanges and the bag.
 */
class StoreRoutes {

    static void register(GameServer server) {
    }
}
