/*
 * Part of the server stand-in: material transfers between schools and mandals, surplus kits.
 */
package server;

final class Transfers {
    private Transfers() {
    }

    static void register(ServerStandIn server) {
    }
}
