package gameserver;

/**
 * balance records, cash balance and withdraw.
 */
class WithdrawRoutes {

    static void register(GameServer server) {
    }
}
