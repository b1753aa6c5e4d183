package gameserver;

/**
 * the parts every game room shares: machine issues, record appeals, player info.
 */
class GameRoutes {

    static void register(GameServer server) {
    }
}
