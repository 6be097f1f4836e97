/*
 * Part of the server stand-in: bag replacement, vendor registration and mapping, IT initiatives.
 */
package server;

final class Replacement {
    private Replacement() {
    }

    static void register(ServerStandIn server) {
    }
}
