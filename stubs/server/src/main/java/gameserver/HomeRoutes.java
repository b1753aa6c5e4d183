package gameserver;

/**
 * banners, activity config, announcements and the home screen's pop-ups.
 */
class HomeRoutes {

    static void register(GameServer server) {
    }
}
