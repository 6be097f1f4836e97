/*
 * Part of the server stand-in: vocational education: the vocational supplier's loads and invoices, the Head Master's receipt.
 */
package server;

final class Vocational {
    private Vocational() {
    }

    static void register(ServerStandIn server) {
    }
}
