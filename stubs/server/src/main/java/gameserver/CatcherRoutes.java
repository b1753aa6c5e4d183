package gameserver;

/**
 * catcher/*: claw machine rooms and games.
 */
class CatcherRoutes {

    static void register(GameServer server) {
    }
}
