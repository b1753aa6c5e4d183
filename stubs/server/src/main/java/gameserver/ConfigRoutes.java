package gameserver;

/**
 * config/get_config and config/get_version: the app's config.
 */
class ConfigRoutes {

    static void register(GameServer server) {
    }
}
