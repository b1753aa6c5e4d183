package gameserver;

/**
 * messages, invites, rewards, events and support.
 */
class MessageRoutes {

    static void register(GameServer server) {
    }
}
