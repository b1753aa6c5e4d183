package gameserver;

/**
 * the review-mode (B package) endpoints: score exchange, test gold, sign-in.
 */
class ReviewRoutes {

    static void register(GameServer server) {
    }
}
