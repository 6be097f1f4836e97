/*
 * Part of the server stand-in: supplier dispatch: loads, invoices, unit locations, replacement bags.
 * Lists come from the seed indents (seed.json) and the supplier's own seed rows (seed-supply.json:
 * delivery points, additional indents, unit addresses, bag replacements raised by schools), less
 * what was submitted: a submitted load becomes rows of the shared "loads" table (STATUS DISPATCHED).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Supply {
    private Supply() {
    }

    static void register(ServerStandIn server) {
        server.on("SUPPLIER LOAD LIST", call -> loadList(server, call));
        server.on("Districts", call -> list("DistrictDetails", areas(server, call, "indents", null, null)));
        server.on("Mandals", call -> list("MandalDetails", areas(server, call, "indents", district(call), null)));
        server.on("Schools", call -> list("SchoolDetails", areas(server, call, "indents", district(call), mandal(call))));
        server.on("Items", call -> list("CompundDetails", items(server, call, false, district(call), mandal(call), call.get("SCHOOL_ID"))));
        server.on("DISTRICTS_ADDITIONAL", call -> list("Districts_Additional", areas(server, call, "supply_additional_indents", null, null)));
        server.on("MANDALS_ADDITIONAL", call -> list("Mandals_Additional", areas(server, call, "supply_additional_indents", district(call), null)));
        server.on("ITEMS_ADDITIONAL", call -> list("Items_Additional", items(server, call, true, district(call), mandal(call), call.get("SCHOOL_ID"))));
        server.on("SUPPLIER SUBMISSION", call -> submitLoad(server, call));
        server.on("SUPPLIER SCHOOLS LIST", call -> loadSchools(server, call));
        server.on("SUPPLIER INVOICE SUBMISSION", call -> invoice(server, call));
        server.on("GET_PHOTOS_CAPTURETYPE_DATA", call -> list("PhotoCaptureType", units(server, call)));
        server.on("SUBMIT_CAPTURETYPE_PHOTOS", call -> submitUnitPhoto(server, call));
        server.on("COMPONENTS", call -> replacements(server, call, "COMPONENT_ID", "ComponentID", "ComponentName", "Components"));
        server.on("DISTRICTS", call -> replacements(server, call, "DISTRICT_CODE", "DistrictCode", "DistrictName", "Districts"));
        server.on("MANDALS", call -> replacements(server, call, "MANDAL_CODE", "MandalCode", "MandalName", "Mandals"));
        server.on("SCHOOLS", call -> replacements(server, call, "SCHOOL_ID", "SchoolID", "SchoolName", "Schools"));
        server.on("ITEMS", call -> replacementSizes(server, call));
        server.on("SUPPLIER REPLACEMENT DATA SUBMISSION", call -> submitReplacement(server, call));
    }

    private static String text(JsonObject row, String key) {
        return ServerStandIn.text(row, key);
    }

    private static JsonObject list(String key, JsonArray rows) {
        if (rows.size() == 0) {
            return ServerStandIn.answer("201", "No data found");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add(key, rows);
        return answer;
    }

    private static String supplier(ServerStandIn.Call call) {
        return call.user == null ? "" : text(call.user, "SUPPLIER_ID");
    }

    /** The district and mandal a request names, under either of the keys the screens send. */
    private static String district(ServerStandIn.Call call) {
        return call.get("DID").isEmpty() ? call.get("DISTRICT_CODE") : call.get("DID");
    }

    private static String mandal(ServerStandIn.Call call) {
        return call.get("MID").isEmpty() ? call.get("MANDAL_CODE") : call.get("MID");
    }

    private static boolean any(String id) {
        return id.isEmpty() || id.equals("-1");
    }

    /** [district, mandal] of a school. */
    private static String[] place(ServerStandIn server, String schoolId) {
        for (JsonObject school : server.rows("schools", "SCHOOL_ID", schoolId)) {
            for (JsonObject mandal : server.rows("mandals", "MANDAL_CODE", text(school, "MANDAL_CODE"))) {
                return new String[]{text(mandal, "DISTRICT_CODE"), text(mandal, "MANDAL_CODE")};
            }
        }
        return new String[]{"", ""};
    }

    private static String name(ServerStandIn server, String table, String key, String id, String nameKey) {
        List<JsonObject> rows = server.rows(table, key, id);
        return rows.isEmpty() ? "" : text(rows.get(0), nameKey);
    }

    private static String deliveryPoint(ServerStandIn server, String key, String id) {
        List<JsonObject> rows = server.rows("supply_delivery_points", key, id);
        return rows.isEmpty() ? "M" : text(rows.get(0), "DELIVERY_POINT");
    }

    /** The supplier's item rows of the application type asked for (School or College, else both). */
    private static List<JsonObject> supplierItems(ServerStandIn server, ServerStandIn.Call call) {
        String appType = call.get("APPLICATION_TYPE");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : server.rows("items", "SUPPLIER_ID", supplier(call))) {
            if (!(appType.equalsIgnoreCase("School") || appType.equalsIgnoreCase("College"))
                    || appType.equalsIgnoreCase(text(item, "APPLICATION_TYPE"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The supplier's indent rows (of the given table) for its items, in the district/mandal given. */
    private static List<JsonObject> indents(ServerStandIn server, ServerStandIn.Call call, String table, String district, String mandal) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : supplierItems(server, call)) {
            for (JsonObject indent : server.rows(table, "SUPPLIER_ID", supplier(call), "COMPONENT_ID",
                    text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"))) {
                String[] place = place(server, text(indent, "SCHOOL_ID"));
                if ((district == null || district.equals(place[0])) && (mandal == null || mandal.equals(place[1]))) {
                    found.add(indent);
                }
            }
        }
        return found;
    }

    /** The districts, the mandals of a district or the complex schools of a mandal the indents reach. */
    private static JsonArray areas(ServerStandIn server, ServerStandIn.Call call, String table, String district, String mandal) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject indent : indents(server, call, table, district, mandal)) {
            String[] place = place(server, text(indent, "SCHOOL_ID"));
            JsonObject row = new JsonObject();
            if (district == null) {
                row.addProperty("DISTRICT_CODE", place[0]);
                row.addProperty("DISTRICT_NAME", name(server, "districts", "DISTRICT_CODE", place[0], "DISTRICT_NAME"));
                row.addProperty("DELIVERY_POINT", deliveryPoint(server, "DISTRICT_CODE", place[0]));
            } else if (mandal == null) {
                row.addProperty("MANDAL_CODE", place[1]);
                row.addProperty("MANDAL_NAME", name(server, "mandals", "MANDAL_CODE", place[1], "MANDAL_NAME"));
                row.addProperty("DELIVERY_POINT", deliveryPoint(server, "MANDAL_CODE", place[1]));
            } else {
                JsonObject school = server.rows("schools", "SCHOOL_ID", text(indent, "SCHOOL_ID")).get(0);
                if (!text(school, "IS_COMPLEX_SCHOOL").equals("Y")) {
                    continue;
                }
                row.addProperty("SCHOOL_ID", text(school, "SCHOOL_ID"));
                row.addProperty("SCHOOL_NAME", text(school, "SCHOOL_NAME"));
            }
            rows.put(row.toString(), row);
        }
        JsonArray array = new JsonArray();
        rows.values().forEach(array::add);
        return array;
    }

    /** Whether a load row lies in the district / mandal / school asked for ("-1": any). */
    private static boolean inScope(ServerStandIn server, JsonObject load, String district, String mandal, String school) {
        String[] place = text(load, "SCHOOL_ID").isEmpty()
                ? new String[]{text(load, "DISTRICT_CODE"), text(load, "MANDAL_CODE")} : place(server, text(load, "SCHOOL_ID"));
        return (any(district) || district.equals(place[0])) && (any(mandal) || mandal.equals(place[1]))
                && (any(school) || school.equals(text(load, "SCHOOL_ID")));
    }

    /**
     * Per item and size in the district / mandal / school asked for: the indented quantity and the
     * balance left after the loads not rejected (for additional loads, the additional indent and
     * what of it is left).
     */
    private static JsonArray items(ServerStandIn server, ServerStandIn.Call call, boolean additional, String district, String mandal, String school) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : supplierItems(server, call)) {
            long[] qty = new long[3];
            String[] tables = {"indents", "supply_additional_indents"};
            for (int t = 0; t < 2; t++) {
                for (JsonObject indent : server.rows(tables[t], "SUPPLIER_ID", supplier(call), "COMPONENT_ID",
                        text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"))) {
                    JsonObject at = new JsonObject();
                    at.addProperty("SCHOOL_ID", text(indent, "SCHOOL_ID"));
                    qty[t] += inScope(server, at, district, mandal, school) ? Long.parseLong(text(indent, "QTY")) : 0;
                }
            }
            for (JsonObject load : server.rows("loads", "SUPPLIER_ID", supplier(call), "COMPONENT_ID",
                    text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"))) {
                if (!text(load, "STATUS").equals("REJECTED") && inScope(server, load, district, mandal, school)) {
                    qty[2] += Long.parseLong(text(load, "QTY"));
                }
            }
            long required = additional ? qty[1] : qty[0];
            long balance = additional ? Math.max(0, Math.min(qty[1], qty[0] + qty[1] - qty[2])) : Math.max(0, qty[0] - qty[2]);
            if (required > 0) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"SUPPLIER_ID", "COMPONENT_ID", "COMPONENT_NAME", "SIZE_ID", "SIZE_NAME", "APPLICATION_TYPE"}) {
                    row.addProperty(key, text(item, key));
                }
                row.addProperty("REQUIRED_QTY", String.valueOf(required));
                row.addProperty("BALANCE_QTY", String.valueOf(balance));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A load: its vehicle and its items, each checked against the balance; stored as "loads" rows. */
    private static JsonObject submitLoad(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray vehicles = call.body.getAsJsonArray("VehicleDetails");
        JsonArray items = call.body.getAsJsonArray("ItemDetails");
        if (vehicles == null || vehicles.size() == 0 || items == null || items.size() == 0) {
            return ServerStandIn.answer("201", "Vehicle and item details are required");
        }
        JsonObject vehicle = vehicles.get(0).getAsJsonObject();
        if (!server.rows("loads", "TEMP_LOAD_ID", text(vehicle, "TEMP_LOAD_ID")).isEmpty()) {
            return ServerStandIn.answer("201", "This load is already submitted");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            long balance = 0;
            for (boolean additional : new boolean[]{false, true}) {
                for (JsonElement row : items(server, call, additional, text(item, "DISTRICT_CODE"), text(item, "MANDAL_CODE"), text(item, "UDISE_CODE"))) {
                    if (text(row.getAsJsonObject(), "COMPONENT_ID").equals(text(item, "COMPONENT_ID"))
                            && text(row.getAsJsonObject(), "SIZE_ID").equals(text(item, "SIZE_ID"))) {
                        balance += Long.parseLong(text(row.getAsJsonObject(), "BALANCE_QTY"));
                    }
                }
            }
            if (Long.parseLong(text(item, "SUPPLIED_QTY")) > balance) {
                return ServerStandIn.answer("201", "Supplied quantity of item " + text(item, "COMPONENT_ID") + " size "
                        + text(item, "SIZE_ID") + " is more than the balance quantity " + balance);
            }
        }
        String loadId = "SL-" + (server.submitted("SUPPLIER SUBMISSION").size() + 1);
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("LOAD_ID", loadId);
            row.addProperty("TEMP_LOAD_ID", text(vehicle, "TEMP_LOAD_ID"));
            row.addProperty("SUPPLIER_ID", supplier(call));
            for (String key : new String[]{"COMPONENT_ID", "SIZE_ID", "DISTRICT_CODE", "MANDAL_CODE", "BOX_QTY"}) {
                row.addProperty(key, text(item, key));
            }
            for (JsonObject named : server.rows("items", "SUPPLIER_ID", supplier(call), "COMPONENT_ID", text(item, "COMPONENT_ID"),
                    "SIZE_ID", text(item, "SIZE_ID"))) {
                row.addProperty("COMPONENT_NAME", text(named, "COMPONENT_NAME"));
                row.addProperty("SIZE_NAME", text(named, "SIZE_NAME"));
                row.addProperty("APPLICATION_TYPE", text(named, "APPLICATION_TYPE"));
            }
            row.addProperty("SCHOOL_ID", any(text(item, "UDISE_CODE")) ? "" : text(item, "UDISE_CODE"));
            row.addProperty("QTY", text(item, "SUPPLIED_QTY"));
            row.addProperty("STATUS", "DISPATCHED");
            for (String key : new String[]{"VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO", "DEPARTURE_DATE", "ARRIVAL_DATE"}) {
                row.addProperty(key, text(vehicle, key));
            }
            server.table("loads").add(row);
        }
        server.store("SUPPLIER SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Load " + loadId + " submitted successfully");
    }

    /** The supplier's loads with a school or item still waiting for its invoice. */
    private static JsonObject loadList(ServerStandIn server, ServerStandIn.Call call) {
        Map<String, JsonObject> loads = new LinkedHashMap<>();
        for (JsonObject load : server.rows("loads", "SUPPLIER_ID", supplier(call), "INVOICE_NO", "")) {
            JsonObject row = new JsonObject();
            row.addProperty("Load_Id", text(load, "LOAD_ID"));
            for (String key : new String[]{"VEHICLE_NO", "DEPARTURE_DATE", "DRIVER_NAME"}) {
                row.addProperty(key, text(load, key));
            }
            loads.put(text(load, "LOAD_ID"), row);
        }
        JsonArray rows = new JsonArray();
        loads.values().forEach(rows::add);
        return rows.size() == 0 ? ServerStandIn.answer("201", "No loads pending for invoice") : list("LoadList", rows);
    }

    /** The schools (or mandals) and items of one load that wait for their invoice. */
    private static JsonObject loadSchools(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject load : server.rows("loads", "SUPPLIER_ID", supplier(call), "LOAD_ID", call.get("LOAD_ID"), "INVOICE_NO", "")) {
            JsonObject row = new JsonObject();
            row.addProperty("DISTRICT_CODE", text(load, "DISTRICT_CODE"));
            row.addProperty("DISTRICT_NAME", name(server, "districts", "DISTRICT_CODE", text(load, "DISTRICT_CODE"), "DISTRICT_NAME"));
            row.addProperty("MANDAL_CODE", text(load, "MANDAL_CODE"));
            row.addProperty("MANDAL_NAME", name(server, "mandals", "MANDAL_CODE", text(load, "MANDAL_CODE"), "MANDAL_NAME"));
            row.addProperty("COMPLEX_SCHOOL_ID", text(load, "SCHOOL_ID").isEmpty() ? "-1" : text(load, "SCHOOL_ID"));
            row.addProperty("SCHOOL_NAME", name(server, "schools", "SCHOOL_ID", text(load, "SCHOOL_ID"), "SCHOOL_NAME"));
            row.addProperty("COMPONENT_ID", text(load, "COMPONENT_ID"));
            row.addProperty("COMPONENT_NAME", text(load, "COMPONENT_NAME"));
            row.addProperty("SIZE", text(load, "SIZE_ID"));
            row.addProperty("SIZENAME", text(load, "SIZE_NAME"));
            row.addProperty("SUPPLIED_QUANTITY", text(load, "QTY"));
            rows.add(row);
        }
        return list("SupplierschoolList", rows);
    }

    /** An invoice PDF (query parameters and a file part) for one load, school (or mandal) and item. */
    private static JsonObject invoice(ServerStandIn server, ServerStandIn.Call call) {
        JsonObject answer = new JsonObject();
        String school = any(call.get("SchoolID")) ? "" : call.get("SchoolID");
        List<JsonObject> rows = server.rows("loads", "SUPPLIER_ID", supplier(call), "LOAD_ID", call.get("LoadID"),
                "COMPONENT_ID", call.get("CompID"), "MANDAL_CODE", call.get("MID"), "SCHOOL_ID", school, "INVOICE_NO", "");
        byte[] file = call.files.isEmpty() ? null : call.files.values().iterator().next();
        if (rows.isEmpty()) {
            answer.addProperty("Response_Code", "201");
            answer.addProperty("Status", "No load waits for this invoice");
        } else if (file == null || !new String(file, 0, Math.min(5, file.length), java.nio.charset.StandardCharsets.US_ASCII).equals("%PDF-")) {
            answer.addProperty("Response_Code", "201");
            answer.addProperty("Status", "Please upload the invoice as a PDF");
        } else {
            rows.forEach(row -> row.addProperty("INVOICE_NO", call.get("InvocieID")));
            JsonObject stored = new JsonObject();
            call.query.forEach(stored::addProperty);
            stored.addProperty("FILE_SIZE", file.length);
            server.store("SUPPLIER INVOICE SUBMISSION", stored);
            answer.addProperty("Response_Code", "200");
            answer.addProperty("Status", "Invoice " + call.get("InvocieID") + " uploaded successfully");
        }
        return answer;
    }

    /** The supplier's units by component and type, each with its address and whether its photo is in. */
    private static JsonArray units(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject unit : server.rows("supply_unit_addresses", "SUPPLIER_ID", supplier(call))) {
            JsonObject row = unit.deepCopy();
            row.remove("SUPPLIER_ID");
            boolean submitted = false;
            for (JsonObject photo : server.submitted("SUBMIT_CAPTURETYPE_PHOTOS")) {
                submitted |= text(photo, "AddressId").equals(text(unit, "AddressId"));
            }
            row.addProperty("isSubmitted", submitted ? "Y" : "N");
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject submitUnitPhoto(ServerStandIn server, ServerStandIn.Call call) {
        if (server.rows("supply_unit_addresses", "SUPPLIER_ID", supplier(call), "AddressId", call.get("AddressId")).isEmpty()) {
            return ServerStandIn.answer("201", "Unknown address");
        }
        if (call.get("Image").isEmpty() || call.get("Latitude").isEmpty() || call.get("Longitude").isEmpty()) {
            return ServerStandIn.answer("201", "Photo and location are required");
        }
        server.store("SUBMIT_CAPTURETYPE_PHOTOS", call.body);
        return ServerStandIn.answer("200", "Photo of " + call.get("TypeName") + " submitted successfully");
    }

    /** Bag replacements raised by schools for the supplier, not yet loaded. */
    private static List<JsonObject> pendingReplacements(ServerStandIn server, ServerStandIn.Call call, String school) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject request : server.rows("supply_bag_replacements", "SUPPLIER_ID", supplier(call))) {
            boolean loaded = false;
            for (JsonObject done : server.submitted("SUPPLIER REPLACEMENT DATA SUBMISSION")) {
                loaded |= text(done, "School_Id").equals(text(request, "SCHOOL_ID")) && text(done, "Component_Id").equals(text(request, "COMPONENT_ID"));
            }
            String[] place = place(server, text(request, "SCHOOL_ID"));
            if (!loaded && (any(district(call)) || district(call).equals(place[0])) && (any(mandal(call)) || mandal(call).equals(place[1]))
                    && (any(school) || school.equals(text(request, "SCHOOL_ID")))) {
                JsonObject row = request.deepCopy();
                row.addProperty("DISTRICT_CODE", place[0]);
                row.addProperty("MANDAL_CODE", place[1]);
                found.add(row);
            }
        }
        return found;
    }

    /** Components, districts, mandals or schools with pending bag replacements, under the keys the screen reads. */
    private static JsonObject replacements(ServerStandIn server, ServerStandIn.Call call, String key, String idKey, String nameKey, String listKey) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject request : pendingReplacements(server, call, call.get("SCHOOL_ID"))) {
            String id = text(request, key);
            String name = key.equals("COMPONENT_ID") ? name(server, "items", "COMPONENT_ID", id, "COMPONENT_NAME")
                    : key.equals("DISTRICT_CODE") ? name(server, "districts", key, id, "DISTRICT_NAME")
                    : key.equals("MANDAL_CODE") ? name(server, "mandals", key, id, "MANDAL_NAME")
                    : name(server, "schools", key, id, "SCHOOL_NAME");
            JsonObject row = new JsonObject();
            row.addProperty(idKey, id);
            row.addProperty(nameKey, name);
            rows.put(id, row);
        }
        JsonArray array = new JsonArray();
        rows.values().forEach(array::add);
        return list(listKey, array);
    }

    private static JsonObject replacementSizes(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject request : pendingReplacements(server, call, call.get("SCHOOL_ID"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"COMPONENT_ID", "SCHOOL_ID", "SIZE_ID"}) {
                row.addProperty(key, text(request, key));
            }
            for (JsonObject item : server.rows("items", "COMPONENT_ID", text(request, "COMPONENT_ID"), "SIZE_ID", text(request, "SIZE_ID"))) {
                row.addProperty("SIZE_NAME", text(item, "SIZE_NAME"));
            }
            row.addProperty("Qty", text(request, "QTY"));
            rows.add(row);
        }
        return list("Components_Size", rows);
    }

    /** The supplier loads the replacement bags a school asked for: each size's quantity as asked. */
    private static JsonObject submitReplacement(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray sizes = call.body.getAsJsonArray("SupplierSubmission");
        for (JsonObject request : pendingReplacements(server, call, call.get("School_Id"))) {
            boolean given = false;
            for (JsonElement size : sizes == null ? new JsonArray() : sizes) {
                given |= text(size.getAsJsonObject(), "Size_Id").equals(text(request, "SIZE_ID"))
                        && text(size.getAsJsonObject(), "Quantity").equals(text(request, "QTY"));
            }
            if (text(request, "COMPONENT_ID").equals(call.get("Component_Id")) && !given) {
                return ServerStandIn.answer("201", "Quantities do not match the school's request");
            }
        }
        server.store("SUPPLIER REPLACEMENT DATA SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Replacement bags loaded successfully");
    }
}
