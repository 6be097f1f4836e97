/*
 * Part of the server stand-in: vocational education: the vocational supplier's loads and invoices, the Head Master's receipt.
 * A submitted load goes to the shared table "loads" (one row per load x school x kit x material, KIND "VE"); the
 * district, mandal and school lists come from the seed areas the user serves (a supplier: the schools it has indents for).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Vocational {
    private Vocational() {
    }

    static void register(ServerStandIn server) {
        supplier(server, "Districts", call -> areas(server, call, "districts", "DistrictDetails", "DISTRICT_CODE", "DISTRICT_NAME"));
        supplier(server, "Mandals", call -> areas(server, call, "mandals", "MandalDetails", "MANDAL_CODE", "MANDAL_NAME"));
        supplier(server, "Schools", call -> areas(server, call, "schools", "SchoolDetails", "SCHOOL_ID", "SCHOOL_NAME"));
        supplier(server, "Kits", call -> kits(server, call));
        supplier(server, "KITS ITEMS", call -> kitItems(server, call));
        supplier(server, "SUPPLIER SUBMISSION", call -> submitLoad(server, call));
        supplier(server, "SUPPLIER LOAD LIST", call -> loadList(server, call));
        supplier(server, "SUPPLIER SCHOOLS LIST", call -> loadSchools(server, call));
        supplier(server, "SUPPLIER INVOICE SUBMISSION", call -> invoice(server, call));
        server.on("PENDING LOAD DETAILS", call -> pending(server, call));
        // the Head Master receives a vocational load by the MEO modules: other loads are the delivery area's
        server.on("MEO SUBMISSION", call -> vocationalLoad(server, call) ? receive(server, call, "ACCEPTED") : null);
        server.on("MEO REJECTED SUBMISSION", call -> vocationalLoad(server, call) ? receive(server, call, "REJECTED") : null);
    }

    /** The supplier modules every kind of supplier sends: the vocational supplier's calls are answered here. */
    private static void supplier(ServerStandIn server, String module, java.util.function.Function<ServerStandIn.Call, JsonObject> handler) {
        server.on(module, call -> call.user != null && "Vocational Education Supplier".equals(text(call.user, "USERTYPE"))
                ? handler.apply(call) : null);
    }

    private static boolean vocationalLoad(ServerStandIn server, ServerStandIn.Call call) {
        return !server.rows("loads", "KIND", "VE", "LOAD_ID", call.get("TEMP_LOAD_ID")).isEmpty();
    }

    private static String text(JsonObject row, String key) {
        return ServerStandIn.text(row, key);
    }

    private static JsonObject ok(String message) {
        return ServerStandIn.answer("200", message);
    }

    /** Whether the user serves the school: a supplier the schools it has indents for, others their area. */
    private static boolean serves(ServerStandIn server, JsonObject user, String schoolId) {
        String supplier = text(user, "SUPPLIER_ID");
        return supplier.isEmpty() ? Accounts.inArea(server, user, schoolId)
                : !server.rows("indents", "SUPPLIER_ID", supplier, "SCHOOL_ID", schoolId).isEmpty();
    }

    private static JsonObject school(ServerStandIn server, String schoolId) {
        JsonObject school = server.rows("schools", "SCHOOL_ID", schoolId).get(0).deepCopy();
        JsonObject mandal = server.rows("mandals", "MANDAL_CODE", text(school, "MANDAL_CODE")).get(0);
        school.addProperty("DISTRICT_CODE", text(mandal, "DISTRICT_CODE"));
        school.addProperty("MANDAL_NAME", text(mandal, "MANDAL_NAME"));
        school.addProperty("DISTRICT_NAME", text(server.rows("districts", "DISTRICT_CODE", text(mandal, "DISTRICT_CODE")).get(0), "DISTRICT_NAME"));
        return school;
    }

    /** Districts, mandals or schools (within the DID and MID asked for) holding a school the user serves. */
    private static JsonObject areas(ServerStandIn server, ServerStandIn.Call call, String table, String list, String code, String name) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject row : server.rows("schools")) {
            JsonObject school = school(server, text(row, "SCHOOL_ID"));
            if (serves(server, call.user, text(school, "SCHOOL_ID"))
                    && (call.get("DID").isEmpty() || call.get("DID").equals(text(school, "DISTRICT_CODE")))
                    && (call.get("MID").isEmpty() || call.get("MID").equals(text(school, "MANDAL_CODE")))) {
                codes.add(text(school, code));
            }
        }
        JsonArray rows = new JsonArray();
        for (String each : codes) {
            JsonObject row = new JsonObject();
            row.addProperty(code, each);
            row.addProperty(name, text(server.rows(table, code, each).get(0), name));
            row.addProperty("DELIVERY_POINT", "");
            rows.add(row);
        }
        if (rows.size() == 0) {
            return ServerStandIn.answer("201", "No data found");
        }
        JsonObject answer = ok("Success");
        answer.add(list, rows);
        return answer;
    }

    /** The supplier's items (one row per material) indented for the school, of the kit and phase when given. */
    private static List<JsonObject> materials(ServerStandIn server, JsonObject user, String schoolId, String kit, String phase) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : server.rows("items", "SUPPLIER_ID", text(user, "SUPPLIER_ID"))) {
            if ((kit.isEmpty() || kit.equals(text(item, "COMPONENT_ID"))) && (phase.isEmpty() || phase.equals(text(item, "PHASE_ID")))
                    && indented(server, item, schoolId) > 0) {
                found.add(item);
            }
        }
        return found;
    }

    private static long indented(ServerStandIn server, JsonObject item, String schoolId) {
        long qty = 0;
        for (JsonObject indent : server.rows("indents", "SUPPLIER_ID", text(item, "SUPPLIER_ID"),
                "COMPONENT_ID", text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"), "SCHOOL_ID", schoolId)) {
            qty += Long.parseLong(text(indent, "QTY"));
        }
        return qty;
    }

    /** Indented less what the loads not rejected carry. */
    private static long balance(ServerStandIn server, JsonObject item, String schoolId) {
        long qty = indented(server, item, schoolId);
        for (JsonObject load : server.rows("loads", "SUPPLIER_ID", text(item, "SUPPLIER_ID"),
                "COMPONENT_ID", text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"), "SCHOOL_ID", schoolId)) {
            qty -= "REJECTED".equals(text(load, "STATUS")) ? 0 : Long.parseLong(text(load, "QTY"));
        }
        return qty;
    }

    private static JsonObject kits(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray kits = new JsonArray();
        JsonArray phases = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject item : materials(server, call.user, call.get("SCHOOL_ID"), "", "")) {
            if (seen.add("K" + text(item, "COMPONENT_ID"))) {
                JsonObject kit = new JsonObject();
                kit.addProperty("KIT_ID", text(item, "COMPONENT_ID"));
                kit.addProperty("KIT_NAME", text(item, "COMPONENT_NAME"));
                kits.add(kit);
            }
            if (seen.add("P" + text(item, "PHASE_ID"))) {
                phases.add(server.rows("ve_phases", "PHASE_ID", text(item, "PHASE_ID")).get(0));
            }
        }
        if (kits.size() == 0) {
            return ServerStandIn.answer("201", "No kits indented for the school");
        }
        JsonObject answer = ok("Success");
        answer.add("KitsDetails", kits);
        answer.add("KitPhases", phases);
        return answer;
    }

    private static JsonObject kitItems(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : materials(server, call.user, call.get("SCHOOL_ID"), call.get("KIT_ID"), call.get("PHASE"))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"SIZE_ID", "SIZE_NAME", "BRAND", "SPECIFICATIONS"}) {
                row.addProperty(key, text(item, key));
            }
            row.addProperty("REQUIRED_QTY", String.valueOf(indented(server, item, call.get("SCHOOL_ID"))));
            row.addProperty("BALANCE_QTY", String.valueOf(balance(server, item, call.get("SCHOOL_ID"))));
            row.addProperty("PREFILL_FLAG", "N");
            rows.add(row);
        }
        if (rows.size() == 0) {
            return ServerStandIn.answer("201", "No materials of the kit in this phase");
        }
        JsonObject answer = ok("Success");
        answer.add("KitItems", rows);
        return answer;
    }

    /** Dates as the server keeps them (yyyy-MM-dd), from the d-M-yyyy the app's pickers give. */
    private static String date(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("d-M-yyyy").parse(value));
        } catch (ParseException e) {
            return value;
        }
    }

    /** A load: its vehicle and, per school and material, the quantity loaded (within the balance). */
    private static JsonObject submitLoad(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray vehicles = call.body.getAsJsonArray("VehicleDetails");
        if (vehicles == null || vehicles.size() == 0) {
            return ServerStandIn.answer("201", "Vehicle details are missing");
        }
        JsonObject vehicle = vehicles.get(0).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : call.body.getAsJsonArray("ItemDetails")) {
            JsonObject detail = element.getAsJsonObject();
            String qty = text(detail, "SUPPLIED_QTY");
            if (qty.isEmpty()) {
                continue;
            }
            List<JsonObject> items = server.rows("items", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"),
                    "COMPONENT_ID", text(detail, "COMPONENT_ID"), "SIZE_ID", text(detail, "SIZE_ID"));
            String school = text(detail, "UDISE_CODE");
            if (items.isEmpty() || !qty.matches("[0-9]+") || Long.parseLong(qty) < 1 || Long.parseLong(qty) > balance(server, items.get(0), school)) {
                return ServerStandIn.answer("201", "Load quantity of " + (items.isEmpty() ? "the material" : text(items.get(0), "SIZE_NAME"))
                        + " is more than the balance " + (items.isEmpty() ? 0 : balance(server, items.get(0), school)));
            }
            JsonObject row = new JsonObject();
            row.addProperty("SUPPLIER_ID", text(call.user, "SUPPLIER_ID"));
            for (String key : new String[]{"COMPONENT_ID", "COMPONENT_NAME", "SIZE_ID", "SIZE_NAME"}) {
                row.addProperty(key, text(items.get(0), key));
            }
            row.addProperty("SCHOOL_ID", school);
            row.addProperty("QTY", qty);
            row.addProperty("STATUS", "DISPATCHED");
            for (String key : new String[]{"VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO"}) {
                row.addProperty(key, text(vehicle, key));
            }
            row.addProperty("DEPARTURE_DATE", date(text(vehicle, "DEPARTURE_DATE")));
            row.addProperty("ARRIVAL_DATE", date(text(vehicle, "ARRIVAL_DATE")));
            row.addProperty("APPLICATION_TYPE", call.get("APPLICATION_TYPE"));
            row.addProperty("KIND", "VE");
            row.addProperty("PHASE", text(detail, "PHASE"));
            row.addProperty("INVOICE_ID", "");
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return ServerStandIn.answer("201", "Enter the load quantity of at least one material");
        }
        Set<String> loads = new LinkedHashSet<>();
        for (JsonObject load : server.rows("loads", "KIND", "VE")) {
            loads.add(text(load, "LOAD_ID"));
        }
        String loadId = "VE-" + (loads.size() + 1);
        for (JsonObject row : rows) {
            row.addProperty("LOAD_ID", loadId);
            server.table("loads").add(row);
        }
        server.store("SUPPLIER SUBMISSION", call.body);
        return ok("Load " + loadId + " submitted successfully");
    }

    /** The supplier's loads with a school still without invoice. */
    private static JsonObject loadList(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject load : server.rows("loads", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"), "INVOICE_ID", "")) {
            if (seen.add(text(load, "LOAD_ID"))) {
                JsonObject row = new JsonObject();
                row.addProperty("Load_Id", text(load, "LOAD_ID"));
                for (String key : new String[]{"VEHICLE_NO", "DEPARTURE_DATE", "DRIVER_NAME"}) {
                    row.addProperty(key, text(load, key));
                }
                list.add(row);
            }
        }
        if (list.size() == 0) {
            return ServerStandIn.answer("201", "No loads pending for invoice");
        }
        JsonObject answer = ok("Success");
        answer.add("LoadList", list);
        return answer;
    }

    private static JsonObject loadSchools(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject load : server.rows("loads", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"), "LOAD_ID", call.get("LOAD_ID"), "INVOICE_ID", "")) {
            JsonObject school = school(server, text(load, "SCHOOL_ID"));
            JsonObject row = new JsonObject();
            for (String key : new String[]{"DISTRICT_CODE", "DISTRICT_NAME", "MANDAL_CODE", "MANDAL_NAME", "SCHOOL_NAME"}) {
                row.addProperty(key, text(school, key));
            }
            row.addProperty("COMPLEX_SCHOOL_ID", text(load, "SCHOOL_ID"));
            row.addProperty("SUPPLIED_QUANTITY", text(load, "QTY"));
            row.addProperty("COMPONENT_NAME", text(load, "COMPONENT_NAME"));
            row.addProperty("SIZENAME", text(load, "SIZE_NAME"));
            row.addProperty("PHASE", text(load, "PHASE"));
            row.addProperty("COMPONENT_ID", text(load, "COMPONENT_ID"));
            list.add(row);
        }
        if (list.size() == 0) {
            return ServerStandIn.answer("201", "No schools of the load pending for invoice");
        }
        JsonObject answer = ok("Success");
        answer.add("SupplierschoolList", list);
        return answer;
    }

    private static JsonObject pdfAnswer(String code, String status, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Response_Code", code);
        answer.addProperty("Status", status);
        answer.addProperty("USERNAME", user == null ? "" : text(user, "USER_NAME"));
        return answer;
    }

    /** The invoice of a load's kit for a school (query string and the PDF): its number must be new. */
    private static JsonObject invoice(ServerStandIn server, ServerStandIn.Call call) {
        String supplier = text(call.user, "SUPPLIER_ID");
        List<JsonObject> rows = server.rows("loads", "SUPPLIER_ID", supplier, "LOAD_ID", call.get("LoadID"),
                "SCHOOL_ID", call.get("SchoolID"), "COMPONENT_ID", call.get("CompID"), "INVOICE_ID", "");
        if (rows.isEmpty() || call.files.isEmpty()) {
            return pdfAnswer("201", rows.isEmpty() ? "No load pending for invoice at the school" : "Invoice copy not received", call.user);
        }
        if (!server.rows("loads", "SUPPLIER_ID", supplier, "INVOICE_ID", call.get("InvocieID")).isEmpty()) {
            return pdfAnswer("201", "Invoice number " + call.get("InvocieID") + " is already submitted", call.user);
        }
        String file = call.files.keySet().iterator().next();
        for (JsonObject row : rows) {
            row.addProperty("INVOICE_ID", call.get("InvocieID"));
            row.addProperty("INVOICE_COPY", file.substring(file.indexOf(':') + 1));
        }
        JsonObject stored = new JsonObject();
        call.query.forEach(stored::addProperty);
        stored.addProperty("FILE", file.substring(file.indexOf(':') + 1));
        server.store("SUPPLIER INVOICE SUBMISSION", stored);
        return pdfAnswer("200", "Invoice submitted successfully", call.user);
    }

    /** VE loads dispatched to the Head Master's school: per load and kit, then per material. */
    private static JsonObject pending(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray loads = new JsonArray();
        JsonArray items = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject load : server.rows("loads", "KIND", "VE", "STATUS", "DISPATCHED")) {
            if (!Accounts.inArea(server, call.user, text(load, "SCHOOL_ID"))) {
                continue;
            }
            if (seen.add(text(load, "LOAD_ID") + "/" + text(load, "COMPONENT_ID"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO", "DEPARTURE_DATE", "ARRIVAL_DATE",
                        "LOAD_ID", "SUPPLIER_ID", "COMPONENT_NAME", "COMPONENT_ID", "INVOICE_COPY"}) {
                    row.addProperty(key, text(load, key));
                }
                row.addProperty("SUPPLIER_NAME", text(server.rows("users", "SUPPLIER_ID", text(load, "SUPPLIER_ID")).get(0), "SUPPLIER_NAME"));
                loads.add(row);
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"LOAD_ID", "COMPONENT_ID", "COMPONENT_NAME", "SUPPLIER_ID", "RECEIVED_QTY", "REMARKS"}) {
                item.addProperty(key, text(load, key));
            }
            item.addProperty("SIZE", text(load, "SIZE_ID"));
            item.addProperty("SUPPLIED_QTY", text(load, "QTY"));
            item.addProperty("MATERIAL_NAME", text(load, "SIZE_NAME"));
            item.addProperty("SPECIFIED_QTY_EXISTS", text(load, "QTY_SUPPLIED"));
            item.addProperty("IS_ITEM_QUALITY_GOOD", text(load, "QUALITY_ITEMS"));
            item.addProperty("IMAGE_NAME", "");
            item.addProperty("IS_EDITABLE", text(load, "RECEIVED_QTY").isEmpty() ? "Y" : "N");
            item.addProperty("PREFILL_FLAG", "N");
            items.add(item);
        }
        JsonObject answer = ok("Success");
        if (loads.size() > 0) {
            answer.add("PendingLoadsDetails", loads);
            answer.add("PendingItemDetails", items);
        }
        return answer;
    }

    /**
     * The Head Master's receipt of a load at the school: per material (SubmitVehicleDetails, or
     * RejectedVehicleDetails for a rejected one) or, with the signed challan PDF, the whole load.
     */
    private static JsonObject receive(ServerStandIn server, ServerStandIn.Call call, String status) {
        boolean challan = call.path.contains("FileUpload");
        String loadId = call.get("TEMP_LOAD_ID");
        String school = text(call.user, "SCHOOL_ID");
        List<JsonObject> rows = server.rows("loads", "KIND", "VE", "LOAD_ID", loadId, "SCHOOL_ID", school, "STATUS", "DISPATCHED");
        List<JsonObject[]> received = new ArrayList<>();
        for (JsonElement element : call.body.has("ItemDetails") ? call.body.getAsJsonArray("ItemDetails") : new JsonArray()) {
            for (JsonObject row : server.rows("loads", "KIND", "VE", "LOAD_ID", loadId, "SCHOOL_ID", school,
                    "COMPONENT_ID", text(element.getAsJsonObject(), "COMPONENT_ID"), "SIZE_ID", text(element.getAsJsonObject(), "SIZE_ID"))) {
                received.add(new JsonObject[]{element.getAsJsonObject(), row});
            }
        }
        String problem = rows.isEmpty() ? "Load " + loadId + " is not pending at the school"
                : challan && call.files.isEmpty() ? "Signed delivery challan not received" : null;
        for (JsonObject[] each : received) {
            String qty = text(each[0], "RECEIVED_QTY");
            if (problem == null && (!qty.matches("[0-9]+") || Long.parseLong(qty) > Long.parseLong(text(each[1], "QTY")))) {
                problem = "Received quantity of " + text(each[1], "SIZE_NAME") + " must not exceed " + text(each[1], "QTY");
            }
        }
        if (problem != null) {
            return challan ? pdfAnswer("201", problem, call.user) : ServerStandIn.answer("201", problem);
        }
        for (JsonObject[] each : received) {
            for (String key : new String[]{"RECEIVED_QTY", "QTY_SUPPLIED", "QUALITY_ITEMS", "REMARKS"}) {
                each[1].addProperty(key, text(each[0], key));
            }
            if ("REJECTED".equals(status)) {
                each[1].addProperty("STATUS", status);
            }
        }
        for (JsonObject row : challan ? rows : new ArrayList<JsonObject>()) {
            row.addProperty("STATUS", status);
        }
        server.store(call.get("MODULE"), call.body);
        return challan ? pdfAnswer("200", "Materials of load " + loadId + " received successfully", call.user)
                : ok("Material details of load " + loadId + " submitted successfully");
    }
}
