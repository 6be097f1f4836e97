/*
 * Part of the server stand-in: delivery acceptance: the officers' pending loads, acceptance, rejection, mismatches, received quantities.
 */
package server;

import com.google.gson.JsonObject;

final class Delivery {
    private Delivery() {
    }

    static void register(ServerStandIn server) {
    }

    /** Adds to a login answer the loads pending for the user's area (none yet). */
    static void addPending(ServerStandIn server, JsonObject user, JsonObject answer) {
    }
}
