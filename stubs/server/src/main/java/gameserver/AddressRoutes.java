package gameserver;

/**
 * address/* and config/get_region: the user's address book.
 */
class AddressRoutes {

    static void register(GameServer server) {
    }
}
