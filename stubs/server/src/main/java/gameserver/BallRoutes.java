package gameserver;

/**
 * ball/*: pinball rooms and games.
 */
class BallRoutes {

    static void register(GameServer server) {
    }
}
