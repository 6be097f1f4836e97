/*
 * Part of the server stand-in: textbooks: deliveries, balances, transfers, the textbook supplier's loads and invoices.
 */
package server;

final class Textbooks {
    private Textbooks() {
    }

    static void register(ServerStandIn server) {
    }
}
