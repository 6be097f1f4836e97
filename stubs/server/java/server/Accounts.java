/*
 * Part of the server stand-in: log in, log out, re-login and the supply summary, computed from the
 * seed users, areas, items and indents and from the loads the app submitted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Accounts {
    private Accounts() {
    }

    static void register(ServerStandIn server) {
        server.on("LOGIN", call -> login(server, call));
        // Re-login answers from call.user without a password check and passes the call's
        // APPLICATION_TYPE, so the summary keeps only items of that type. A null user gives 201
        // through profile.
        server.on("RE LOGIN", call -> profile(server, call.user, call.get("APPLICATION_TYPE")));
        server.on("LOGOUT", call -> {
            // LOGOUT ends the session named by USER_NAME in the body and answers 200 whatever that
            // session's state was.
            server.endSession(call.get("USER_NAME"));
            return ServerStandIn.answer("200", "Logged out successfully");
        });
        server.on("GET SUPPLIER DATA", call -> supplierData(server, call));
    }

    private static JsonObject login(ServerStandIn server, ServerStandIn.Call call) {
        List<JsonObject> users = server.rows("users", "USER_NAME", call.get("USER_NAME"));
        // Only the first user row with the name is checked, and an unknown name and a wrong
        // password give the same 201 answer.
        if (users.isEmpty() || !ServerStandIn.text(users.get(0), "PASSWORD").equals(call.get("PASSWORD"))) {
            return ServerStandIn.answer("201", "Invalid username or password");
        }
        JsonObject user = users.get(0);
        String name = ServerStandIn.text(user, "USER_NAME");
        // startSession runs only when token returns null, so a user who still holds a token keeps
        // the existing session and token.
        if (server.token(name) == null) {
            server.startSession(name);
        }
        // The empty application type turns off that filter in summary, so a login lists every item
        // type the user may see.
        return profile(server, user, "");
    }

    /** The login answer: who the user is, the session, the token, the area and the supply summary. */
    private static JsonObject profile(ServerStandIn server, JsonObject user, String appType) {
        if (user == null) {
            return ServerStandIn.answer("201", "Invalid user");
        }
        String name = ServerStandIn.text(user, "USER_NAME");
        JsonObject answer = ServerStandIn.answer("200", "Login successful");
        for (String key : new String[]{"USERTYPE", "SUPPLIER_NAME", "MOBILE_NO", "BIOVALIDATE", "APPLICATION_TYPE", "IS_COMPLEX_SCHOOL"}) {
            answer.addProperty(key, ServerStandIn.text(user, key));
        }
        answer.addProperty("USERNAME", name);
        answer.addProperty("SESSION_ID", server.session(name));
        answer.addProperty("JWT_TOKEN", server.token(name));
        // These two are fixed rather than read from the seed: seven expected delivery days, and
        // today's ISO date as the departure.
        answer.addProperty("EXPECTED_DELIVERY_DAYS", "7");
        answer.addProperty("DEPARTURE_DATE", java.time.LocalDate.now().toString());
        answer.add("DistMandDetails", area(server, user));
        // A null itemId makes summary fold the sizes of each component into a single row.
        answer.add("DashboardDetails", summary(server, user, null, appType));
        Delivery.addPending(server, user, answer);
        Textbooks.addPending(server, user, answer);
        return answer;
    }

    /** The user's district, mandal and school, by the codes the seed gives the user. */
    private static JsonArray area(ServerStandIn server, JsonObject user) {
        JsonArray area = new JsonArray();
        for (JsonObject district : server.rows("districts")) {
            String code = ServerStandIn.text(district, "DISTRICT_CODE");
            String userDistrict = ServerStandIn.text(user, "DISTRICT_CODE");
            // A user without a district code gets one row per seed district; otherwise only the
            // matching district is kept, or none when the code is unknown.
            if (!userDistrict.isEmpty() && !userDistrict.equals(code)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("DISTRICT_CODE", code);
            row.addProperty("DISTRICT_NAME", ServerStandIn.text(district, "DISTRICT_NAME"));
            // If several mandal or school rows match, addProperty replaces the earlier values, so
            // the row keeps the last match.
            for (JsonObject mandal : server.rows("mandals", "MANDAL_CODE", ServerStandIn.text(user, "MANDAL_CODE"))) {
                row.addProperty("MANDAL_CODE", ServerStandIn.text(mandal, "MANDAL_CODE"));
                row.addProperty("MANDAL_NAME", ServerStandIn.text(mandal, "MANDAL_NAME"));
            }
            for (JsonObject school : server.rows("schools", "SCHOOL_ID", ServerStandIn.text(user, "SCHOOL_ID"))) {
                row.addProperty("SCHOOL_ID", ServerStandIn.text(school, "SCHOOL_ID"));
                row.addProperty("SCHOOL_NAME", ServerStandIn.text(school, "SCHOOL_NAME"));
            }
            area.add(row);
        }
        return area;
    }

    /**
     * Per item (and per size when itemId is given): the indented quantity (indents and additional
     * indents) of the user's supplier or area, what is in transit (submitted loads not yet accepted),
     * what was delivered (accepted) and the balance.
     */
    static JsonArray summary(ServerStandIn server, JsonObject user, String itemId, String appType) {
        JsonArray rows = new JsonArray();
        String supplier = ServerStandIn.text(user, "SUPPLIER_ID");
        Set<String> counted = new HashSet<>();
        for (JsonObject item : server.rows("items")) {
            // An item is skipped when a supplier user's supplier differs, when itemId names
            // another component, or when a non-empty appType differs. A user with an empty
            // SUPPLIER_ID sees every supplier's items.
            if (!supplier.isEmpty() && !supplier.equals(ServerStandIn.text(item, "SUPPLIER_ID"))
                    || itemId != null && !itemId.equals(ServerStandIn.text(item, "COMPONENT_ID"))
                    || appType != null && !appType.isEmpty() && !appType.equals(ServerStandIn.text(item, "APPLICATION_TYPE"))) {
                continue;
            }
            String component = ServerStandIn.text(item, "COMPONENT_ID");
            String size = itemId == null ? null : ServerStandIn.text(item, "SIZE_ID");
            JsonObject row = null;
            // Without itemId, the row already made for the same component is reused, so sizes S1
            // and S2 of component C add into one row. With itemId, every item gets its own row
            // carrying SIZE_ID and SIZE_NAME.
            for (int i = 0; i < rows.size(); i++) {
                JsonObject existing = rows.get(i).getAsJsonObject();
                if (itemId == null && component.equals(ServerStandIn.text(existing, "COMPONENT_ID"))) {
                    row = existing;
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("COMPONENT_ID", component);
                row.addProperty("COMPONENT_NAME", ServerStandIn.text(item, "COMPONENT_NAME"));
                row.addProperty("APPLICATION_TYPE", ServerStandIn.text(item, "APPLICATION_TYPE"));
                row.addProperty("SUPPLIER_NAME", supplierName(server, ServerStandIn.text(item, "SUPPLIER_ID")));
                if (size != null) {
                    row.addProperty("SIZE_ID", size);
                    row.addProperty("SIZE_NAME", ServerStandIn.text(item, "SIZE_NAME"));
                }
                rows.add(row);
            }
            String sizeId = ServerStandIn.text(item, "SIZE_ID");
            long indented = 0;
            // Indents and additional indents are both matched on the item's own supplier,
            // component and size, and only schools in the user's area count.
            for (String table : new String[]{"indents", "supply_additional_indents"}) {
                for (JsonObject indent : server.rows(table, "SUPPLIER_ID", ServerStandIn.text(item, "SUPPLIER_ID"),
                        "COMPONENT_ID", component, "SIZE_ID", sizeId)) {
                    if (inArea(server, user, ServerStandIn.text(indent, "SCHOOL_ID"))) {
                        indented += Long.parseLong(ServerStandIn.text(indent, "QTY"));
                    }
                }
            }
            long transit = 0;
            long delivered = 0;
            // a supplier's own loads; an officer's every load of its area for the item, whoever supplied it, once
            List<JsonObject> loads = !supplier.isEmpty()
                    ? server.rows("loads", "SUPPLIER_ID", supplier, "COMPONENT_ID", component, "SIZE_ID", sizeId)
                    : counted.add(component + "/" + sizeId) ? server.rows("loads", "COMPONENT_ID", component, "SIZE_ID", sizeId)
                    : new ArrayList<>();
            for (JsonObject load : loads) {
                if (inArea(server, user, load)) {
                    long qty = Long.parseLong(ServerStandIn.text(load, "QTY"));
                    // Only DISPATCHED loads count as in transit and only ACCEPTED ones as
                    // delivered; REJECTED loads count in neither and stay in the balance. For
                    // example, indented 100, dispatched 30 and accepted 50 give a balance of 20.
                    transit += "DISPATCHED".equals(ServerStandIn.text(load, "STATUS")) ? qty : 0;
                    delivered += "ACCEPTED".equals(ServerStandIn.text(load, "STATUS")) ? qty : 0;
                }
            }
            // add accumulates, so a merged component row holds sums over all its sizes and
            // suppliers.
            add(row, "INDENTED_QTY", indented);
            add(row, "TRANSIT_QTY", transit);
            add(row, "DELIVERED_QTY", delivered);
            add(row, "BALANCE_QTY", indented - transit - delivered);
        }
        return rows;
    }

    /**
     * The value is stored back as a string; a key not yet on the row starts from 0.
     */
    private static void add(JsonObject row, String key, long value) {
        long before = row.has(key) ? Long.parseLong(ServerStandIn.text(row, key)) : 0;
        row.addProperty(key, String.valueOf(before + value));
    }

    /** Whether the school lies in the user's school, mandal or district (a supplier's area is all). */
    static boolean inArea(ServerStandIn server, JsonObject user, String schoolId) {
        // A school-level user matches its own school id and nothing else.
        if (!ServerStandIn.text(user, "SCHOOL_ID").isEmpty()) {
            return ServerStandIn.text(user, "SCHOOL_ID").equals(schoolId);
        }
        // An unknown school id never enters the loop and gives false. A mandal user is judged by
        // the school's mandal; any other user is judged by that mandal's district, from the first
        // mandal row found.
        for (JsonObject school : server.rows("schools", "SCHOOL_ID", schoolId)) {
            String mandal = ServerStandIn.text(school, "MANDAL_CODE");
            if (!ServerStandIn.text(user, "MANDAL_CODE").isEmpty()) {
                return ServerStandIn.text(user, "MANDAL_CODE").equals(mandal);
            }
            for (JsonObject row : server.rows("mandals", "MANDAL_CODE", mandal)) {
                String district = ServerStandIn.text(user, "DISTRICT_CODE");
                return district.isEmpty() || district.equals(ServerStandIn.text(row, "DISTRICT_CODE"));
            }
        }
        return false;
    }

    /**
     * Whether a load lies in the user's area: one for a school by its school; one delivered at a mandal
     * (no school) or at the district store (school -1) by its mandal or district (a supplier's area is all).
     */
    static boolean inArea(ServerStandIn server, JsonObject user, JsonObject load) {
        String school = ServerStandIn.text(load, "SCHOOL_ID");
        // A load with a real school id is judged like that school; an empty id or -1 marks a
        // delivery at a mandal or at the district store.
        if (!school.isEmpty() && !school.equals("-1")) {
            return inArea(server, user, school);
        }
        // A school user never sees mandal- or district-level loads.
        if (!ServerStandIn.text(user, "SCHOOL_ID").isEmpty()) {
            return false;
        }
        // These checks read the mandal and district codes stored on the load itself rather than
        // looking them up in the seed tables.
        if (!ServerStandIn.text(user, "MANDAL_CODE").isEmpty()) {
            return ServerStandIn.text(user, "MANDAL_CODE").equals(ServerStandIn.text(load, "MANDAL_CODE"));
        }
        String district = ServerStandIn.text(user, "DISTRICT_CODE");
        return district.isEmpty() || district.equals(ServerStandIn.text(load, "DISTRICT_CODE"));
    }

    private static String supplierName(ServerStandIn server, String supplierId) {
        // The name comes from the first user row with that supplier id; no such row gives an empty
        // string.
        List<JsonObject> users = server.rows("users", "SUPPLIER_ID", supplierId);
        return users.isEmpty() ? "" : ServerStandIn.text(users.get(0), "SUPPLIER_NAME");
    }

    private static JsonObject supplierData(ServerStandIn server, ServerStandIn.Call call) {
        // With ITEM_ID the summary is given per size of that component; an empty result answers
        // 201 instead of an empty list.
        JsonArray rows = summary(server, call.user, call.get("ITEM_ID"), call.get("APPLICATION_TYPE"));
        if (rows.size() == 0) {
            return ServerStandIn.answer("201", "No data found");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("DashboardDetails", rows);
        return answer;
    }
}
