package gameserver;

/**
 * The rooms lists and room status of every game type (catcher, pusher, ball, halloween): the machine lists of the home screen.
 */
class RoomRoutes {

    static void register(GameServer server) {
    }
}
