package gameserver;

/**
 * */rooms/list and */rooms/status of every game type: the machine lists of the home screen.
 */
class RoomRoutes {

    static void register(GameServer server) {
    }
}
