/*
 * Part of the server stand-in: distribution in schools: students, remarks, tablets, indents, shoe sizes, kits availability, feedback.
 */
package server;

final class Distribution {
    private Distribution() {
    }

    static void register(ServerStandIn server) {
    }
}
