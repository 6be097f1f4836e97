/*
 * Part of the server stand-in: supplier dispatch: loads, invoices, unit locations, replacement bags.
 */
package server;

final class Supply {
    private Supply() {
    }

    static void register(ServerStandIn server) {
    }
}
