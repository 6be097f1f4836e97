/*
 * Part of the server stand-in: material transfers between schools and mandals, surplus kits.
 * Every answer is computed from the seed tables of seed-transfers.json (stock, captured stock,
 * needs, transfers) and from what was submitted: a transfer becomes a row of "transfers"
 * that the receiver sees until it accepts or rejects it, and that counts against the sender's stock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Transfers {
    private Transfers() {
    }

    static void register(ServerStandIn server) {
        for (String module : new String[]{"TRANSFER_COMPLEX_SCHOOLS", "TRANSFER_SPORTS_COMPLEX_SCHOOLS", "TRANSFER_SCHOOLS"}) {
            server.on(module, call -> list(call, "ComplexSchoolDetails", targets(server, call, module)));
        }
        server.on("MANADALS_FOR_TRANSFER_AVAILABLE_MATERIALS", call -> list(call, "Transfer_Mandals", targets(server, call, "MANDALS")));
        server.on("TRANSFER_COMPONENTS", call -> list(call, "ComponentDetails", components(server, call, true)));
        server.on("TRANSFER_SCHOOLS_COMPONENTS", call -> list(call, "ComponentDetails", components(server, call, true)));
        server.on("TRANSFER_AVAILABLE_COMPONENTS", call -> list(call, "Transfer_Components", components(server, call, true)));
        server.on("GET_MATERIAL_COMPONENTS", call -> list(call, "Component_List", components(server, call, false)));
        server.on("TRANSFER_ITEMS", call -> list(call, "ItemDetails", items(server, call, false)));
        server.on("TRANSFER_SCHOOLS_ITEMS", call -> list(call, "ItemDetails", items(server, call, false)));
        server.on("TRANSFER_SPORTS_ITEMS", call -> list(call, "ItemDetails", items(server, call, true)));
        server.on("TRANSFER_AVAILABLE_ITEMS", call -> list(call, "Transfer_Items", items(server, call, false)));
        server.on("GET_MATERIAL_COMPONENT_SIZES", call -> list(call, "Component_Sizes_List", sizes(server, call)));
        for (String module : new String[]{"TRANSFER_SUBMISSION", "TRANSFER_SCHOOLS_SUBMISSION", "TRANSFER_SPORTS_SUBMISSION",
                "TRANSFER_AVAILABLE_MATERIALS_SUBMISSION"}) {
            server.on(module, call -> transfer(server, call, module));
        }
        server.on("SUBMIT_AVAILABLE_MATERIALS", call -> capture(server, call));
        for (String module : new String[]{"TRANSFER_COMPONENTS_SHM", "TRANSFER_COMPONENTS_HM", "TRANSFER_EXISTING_COMPONENTS_MEO"}) {
            server.on(module, call -> list(call, "ComponentDetails", received(server, call, module.contains("EXISTING"), null)));
        }
        for (String module : new String[]{"TRANSFER_ITEMS_SHM", "TRANSFER_ITEMS_HM", "TRANSFER_EXISTING_ITEMS_MEO"}) {
            server.on(module, call -> list(call, "ItemDetails", received(server, call, module.contains("EXISTING"), call.get("LOAD_ID"))));
        }
        for (String module : new String[]{"TRANSFER_VERIFY_SUBMISSION_SHM", "TRANSFER_VERIFY_SUBMISSION_HM",
                "TRANSFER_EXISTING_VERIFY_SUBMISSION_MEO"}) {
            server.on(module, call -> verify(server, call, module));
        }
        server.on("GET_DISTRICTS", call -> list(call, "DistrictsList", districts(server, call)));
        server.on("GET_TRANSFER_SURPLUS_QUANTITY", call -> list(call, "SurplusComponentsList", surplus(server, call)));
        server.on("SUBMIT_TRANSFER_SURPLUS_QUANTITY", call -> transfer(server, call, "SUBMIT_TRANSFER_SURPLUS_QUANTITY"));
        server.on("GET_RECEIVE_SURPLUS_QUANTITY", call -> list(call, "ReceiveSurplusComponentsList", receivable(server, call)));
        server.on("SUBMIT_RECEIVE_SURPLUS_QUANTITY", call -> receiveSurplus(server, call));
    }

    // ---- the store

    private static String text(JsonObject row, String key) {
        return ServerStandIn.text(row, key);
    }

    private static long number(JsonObject row, String key) {
        String value = text(row, key).trim();
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** Where the user's stock lies: the school of a head master, else the mandal, else the district. */
    private static String holder(JsonObject user) {
        for (String key : new String[]{"SCHOOL_ID", "MANDAL_CODE", "DISTRICT_CODE"}) {
            if (!text(user, key).isEmpty()) {
                return text(user, key);
            }
        }
        return "";
    }

    private static boolean sports(ServerStandIn server, JsonObject item) {
        for (JsonObject supplier : server.rows("users", "SUPPLIER_ID", text(item, "SUPPLIER_ID"))) {
            return text(supplier, "USERTYPE").equalsIgnoreCase("Sports Supplier");
        }
        return false;
    }

    /** Seeded and last captured stock of the holder, plus transfers it accepted, less what it sent. */
    private static long available(ServerStandIn server, String holder, String component, String size) {
        long qty = 0;
        for (JsonObject row : server.rows("transfer_stock", "HOLDER", holder, "COMPONENT_ID", component, "SIZE_ID", size)) {
            qty += number(row, "QTY");
        }
        List<JsonObject> captured = server.rows("transfer_captured", "DISTRICT_CODE", holder, "COMPONENT_ID", component, "SIZE_ID", size);
        qty += captured.isEmpty() ? 0 : number(captured.get(captured.size() - 1), "EXISTING_QTY");
        for (JsonObject row : server.rows("transfers", "COMPONENT_ID", component, "SIZE_ID", size)) {
            if (holder.equals(text(row, "TO_ID")) && "ACCEPTED".equals(text(row, "STATUS"))) {
                qty += row.has("RECEIVED_QTY") ? number(row, "RECEIVED_QTY") : number(row, "QTY");
            }
            if (holder.equals(text(row, "FROM")) && !"REJECTED".equals(text(row, "STATUS"))) {
                qty -= number(row, "QTY");
            }
        }
        return qty;
    }

    /** What the school, or the schools of the mandal, still need of the item: needs less transfers to it. */
    private static long need(ServerStandIn server, String target, String component, String size) {
        long qty = 0;
        for (JsonObject row : server.rows("transfer_needs", "COMPONENT_ID", component, "SIZE_ID", size)) {
            String school = text(row, "SCHOOL_ID");
            if (school.equals(target) || !server.rows("schools", "SCHOOL_ID", school, "MANDAL_CODE", target).isEmpty()) {
                qty += number(row, "QTY");
            }
        }
        for (JsonObject row : server.rows("transfers", "TO_ID", target, "COMPONENT_ID", component, "SIZE_ID", size)) {
            qty -= "REJECTED".equals(text(row, "STATUS")) ? 0 : number(row, "QTY");
        }
        return Math.max(qty, 0);
    }

    private static JsonObject item(ServerStandIn server, String component, String size) {
        List<JsonObject> items = size == null ? server.rows("items", "COMPONENT_ID", component)
                : server.rows("items", "COMPONENT_ID", component, "SIZE_ID", size);
        return items.isEmpty() ? new JsonObject() : items.get(0);
    }

    private static JsonObject row(String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    private static JsonObject list(ServerStandIn.Call call, String key, JsonArray rows) {
        if (call.user == null) {
            return ServerStandIn.answer("205", "Session expired. Please login again.");
        }
        JsonObject answer = ServerStandIn.answer("200", rows.size() == 0 ? "No data found" : "Success");
        answer.add(key, rows);
        return answer;
    }

    // ---- what the sender picks from (the vendors: Replacement answers GET_VENDOR_DETAILS for both screens)

    /** An officer's complex schools, a head master's other schools of the mandal, a district officer's mandals. */
    private static JsonArray targets(ServerStandIn server, ServerStandIn.Call call, String module) {
        JsonArray rows = new JsonArray();
        if (module.equals("MANDALS") || text(call.user, "MANDAL_CODE").isEmpty()) {
            boolean named = module.equals("MANDALS");
            String district = call.get("DISTRICT_CODE").isEmpty() ? text(call.user, "DISTRICT_CODE") : call.get("DISTRICT_CODE");
            for (JsonObject mandal : server.rows("mandals", "DISTRICT_CODE", district)) {
                rows.add(row(named ? "MandalCode" : "SCHOOL_ID", text(mandal, "MANDAL_CODE"),
                        named ? "MandalName" : "SCHOOL_NAME", text(mandal, "MANDAL_NAME")));
            }
            return rows;
        }
        String complex = module.equals("TRANSFER_SCHOOLS") ? "N" : "Y";
        for (JsonObject school : server.rows("schools", "MANDAL_CODE", text(call.user, "MANDAL_CODE"), "IS_COMPLEX_SCHOOL", complex)) {
            rows.add(row("SCHOOL_ID", text(school, "SCHOOL_ID"), "SCHOOL_NAME", text(school, "SCHOOL_NAME")));
        }
        return rows;
    }

    /** The school kit components the user holds (held) or, for capturing stock, all of them (in both spellings the screens read). */
    private static JsonArray components(ServerStandIn server, ServerStandIn.Call call, boolean held) {
        Set<String> seen = new LinkedHashSet<>();
        JsonArray rows = new JsonArray();
        // a head master's school gets only the components that it still needs
        boolean school = call.get("MODULE").equals("TRANSFER_SCHOOLS_COMPONENTS");
        String target = call.get("SCHOOL_ID").isEmpty() ? call.get("MANDAL_CODE") : call.get("SCHOOL_ID");
        for (JsonObject item : server.rows("items", "APPLICATION_TYPE", "School")) {
            String component = text(item, "COMPONENT_ID");
            if (!sports(server, item) && (!held || available(server, holder(call.user), component, text(item, "SIZE_ID")) > 0)
                    && (!school || need(server, target, component, text(item, "SIZE_ID")) > 0) && seen.add(component)) {
                rows.add(row("COMPONENT_ID", component, "COMPONENT_NAME", text(item, "COMPONENT_NAME"),
                        "ComponentID", component, "ComponentName", text(item, "COMPONENT_NAME")));
            }
        }
        return rows;
    }

    /**
     * The item sizes the user holds of the component (all components for "-1" or none) with what
     * is available and what the receiving school or mandal still needs (its limit, proposed); the
     * available-stock screen reads the same row under its own names (SizeID, AvailableQty, ...).
     */
    private static JsonArray items(ServerStandIn server, ServerStandIn.Call call, boolean sportsKind) {
        String component = call.get("COMPONENT_ID");
        String target = call.get("SCHOOL_ID").isEmpty() ? call.get("MANDAL_CODE") : call.get("SCHOOL_ID");
        JsonArray rows = new JsonArray();
        for (JsonObject item : server.rows("items")) {
            String id = text(item, "COMPONENT_ID");
            long available = available(server, holder(call.user), id, text(item, "SIZE_ID"));
            if (sports(server, item) != sportsKind || available <= 0 || !(component.isEmpty() || component.equals("-1") || component.equals(id))) {
                continue;
            }
            String need = String.valueOf(need(server, target, id, text(item, "SIZE_ID")));
            long students = 0;
            for (JsonObject row : server.rows("transfer_needs", "SCHOOL_ID", target, "COMPONENT_ID", id)) {
                students += number(row, "QTY");
            }
            rows.add(row("COMPONENT_ID", id, "COMPONENT_NAME", text(item, "COMPONENT_NAME"), "SIZE_ID", text(item, "SIZE_ID"),
                    "SIZE_NAME", text(item, "SIZE_NAME"), "AVAILABLE_QUANTITY", String.valueOf(available), "TRANSFER_QUANTITY", need,
                    "MAX_LIMIT", need, "STUDENTS", String.valueOf(students), "SizeID", text(item, "SIZE_ID"),
                    "SizeName", text(item, "SIZE_NAME"), "AvailableQty", String.valueOf(available), "TransferQty", "0"));
        }
        return rows;
    }

    /** The sizes of a component with the stock last captured for the APC's district ("P" once captured). */
    private static JsonArray sizes(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        String district = text(call.user, "DISTRICT_CODE");
        for (JsonObject item : server.rows("items", "COMPONENT_ID", call.get("COMPONENT_ID"), "APPLICATION_TYPE", "School")) {
            List<JsonObject> captured = server.rows("transfer_captured", "DISTRICT_CODE", district, "COMPONENT_ID",
                    text(item, "COMPONENT_ID"), "SIZE_ID", text(item, "SIZE_ID"), "FINANCIAL_YEAR", call.get("FINANCIAL_YEAR"));
            rows.add(row("SIZE_ID", text(item, "SIZE_ID"), "SIZE_NAME", text(item, "SIZE_NAME"), "DISTRICT_CODE", district,
                    "COMPONENT_ID", text(item, "COMPONENT_ID"), "STATUS", captured.isEmpty() ? "" : "P",
                    "EXISTING_QTY", captured.isEmpty() ? "" : text(captured.get(captured.size() - 1), "EXISTING_QTY")));
        }
        return rows;
    }

    private static JsonObject capture(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray materials = call.body.getAsJsonArray("Available_Materials");
        if (materials == null || materials.size() == 0) {
            return ServerStandIn.answer("201", "No materials to submit");
        }
        for (JsonElement element : materials) {
            JsonObject material = element.getAsJsonObject();
            if (number(material, "EXISTING_QTY") < 0) {
                return ServerStandIn.answer("201", "Enter a valid quantity");
            }
            JsonObject row = material.deepCopy();
            row.addProperty("DISTRICT_CODE", text(call.user, "DISTRICT_CODE"));
            row.addProperty("FINANCIAL_YEAR", call.get("FINANCIAL_YEAR"));
            server.table("transfer_captured").add(row);
        }
        server.store("SUBMIT_AVAILABLE_MATERIALS", call.body);
        return ServerStandIn.answer("200", "Available materials submitted successfully");
    }

    // ---- sending

    /**
     * A transfer: its items (ItemDetails, or the surplus list) go from the user's stock to each
     * item's school, to the mandal of the request (available stock) or to its district (surplus).
     */
    private static JsonObject transfer(ServerStandIn server, ServerStandIn.Call call, String module) {
        boolean surplus = module.equals("SUBMIT_TRANSFER_SURPLUS_QUANTITY");
        JsonArray items = call.body.getAsJsonArray(surplus ? "SurplusComponentsList" : "ItemDetails");
        String from = holder(call.user);
        Map<String, Long> sent = new LinkedHashMap<>();
        for (JsonElement element : items == null ? new JsonArray() : items) {
            JsonObject line = element.getAsJsonObject();
            String component = line.has("COMPONENT_ID") ? text(line, "COMPONENT_ID") : call.get("COMPONENT_ID");
            String key = component + "/" + text(line, "SIZE_ID");
            long qty = number(line, surplus ? "TRANSFER_QTY" : "TRANSFER_QUANTITY");
            sent.merge(key, qty, Long::sum);
            if (sent.get(key) > available(server, from, component, text(line, "SIZE_ID"))) {
                return ServerStandIn.answer("201", "Transfer quantity of " + text(item(server, component, text(line, "SIZE_ID")), "COMPONENT_NAME")
                        + " " + text(item(server, component, text(line, "SIZE_ID")), "SIZE_NAME") + " is more than the available quantity");
            }
        }
        if (sent.values().stream().mapToLong(Long::longValue).sum() <= 0) {
            return ServerStandIn.answer("201", "Please enter the transfer quantity");
        }
        String load = (surplus ? "TRS-" : "TRF-") + (loads(server) + 1);
        for (JsonElement element : items) {
            JsonObject line = element.getAsJsonObject();
            String component = line.has("COMPONENT_ID") ? text(line, "COMPONENT_ID") : call.get("COMPONENT_ID");
            String to = surplus ? call.get("DISTRICT_ID") : module.startsWith("TRANSFER_AVAILABLE") ? call.get("MANDAL_CODE") : text(line, "SCHOOL_ID");
            String qty = surplus ? text(line, "TRANSFER_QTY") : text(line, "TRANSFER_QUANTITY");
            if (number(line, surplus ? "TRANSFER_QTY" : "TRANSFER_QUANTITY") == 0) {
                continue;
            }
            JsonObject item = item(server, component, text(line, "SIZE_ID"));
            JsonObject row = row("LOAD_ID", load, "FROM", from, "TO_ID", to, "COMPONENT_ID", component,
                    "COMPONENT_NAME", text(item, "COMPONENT_NAME"), "SIZE_ID", text(line, "SIZE_ID"), "SIZE_NAME", text(item, "SIZE_NAME"),
                    "QTY", qty, "STATUS", "TRANSFERRED", "TRANSFERRED_DATE", new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                    "FINANCIAL_YEAR", call.get("FINANCIAL_YEAR"), "VEHICLE_NO", call.get("VEHICLE_NUMBER"),
                    "DRIVER_NAME", call.get("DRIVER_NAME"), "DRIVER_MOBILE_NO", call.get("DRIVER_CONTACT_NO"));
            if (surplus) {
                row.addProperty("SURPLUS", "Y");
            }
            server.table("transfers").add(row);
        }
        server.store(module, call.body);
        return ServerStandIn.answer("200", surplus ? "Surplus quantity transferred successfully" : "Materials transferred successfully");
    }

    private static int loads(ServerStandIn server) {
        Set<String> loads = new LinkedHashSet<>();
        for (JsonObject row : server.rows("transfers")) {
            loads.add(text(row, "LOAD_ID"));
        }
        return loads.size();
    }

    // ---- receiving

    /** Transfers to the user still to be verified, of this year (or of earlier years), by load and component, or one load's items. */
    private static JsonArray received(ServerStandIn server, ServerStandIn.Call call, boolean earlier, String load) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject transfer : pending(server, call, earlier)) {
            String component = text(transfer, "COMPONENT_ID");
            if (load == null) {
                JsonObject row = rows.computeIfAbsent(text(transfer, "LOAD_ID") + "/" + component, k -> row("LOAD_ID", text(transfer, "LOAD_ID"),
                        "COMPONENT_ID", component, "COMPONENT_NAME", text(transfer, "COMPONENT_NAME"),
                        "TRANSFERRED_DATE", text(transfer, "TRANSFERRED_DATE"), "TRANSFERRED_QUANTITY", "0"));
                row.addProperty("TRANSFERRED_QUANTITY", String.valueOf(number(row, "TRANSFERRED_QUANTITY") + number(transfer, "QTY")));
            } else if (load.equals(text(transfer, "LOAD_ID")) && component.equals(call.get("COMPONENT_ID"))) {
                rows.put(String.valueOf(rows.size()), row("COMPONENT_ID", component, "COMPONENT_NAME", text(transfer, "COMPONENT_NAME"),
                        "SIZE_ID", text(transfer, "SIZE_ID"), "SIZE_NAME", text(transfer, "SIZE_NAME"), "TRANSFERRED_QUANTITY", text(transfer, "QTY")));
            }
        }
        JsonArray array = new JsonArray();
        rows.values().forEach(array::add);
        return array;
    }

    private static List<JsonObject> pending(ServerStandIn server, ServerStandIn.Call call, boolean earlier) {
        List<JsonObject> rows = new ArrayList<>();
        String year = call.get("FINANCIAL_YEAR");
        // an officer's earlier loads are asked for by the mandal code that the request names
        String to = call.get("MODULE").equals("TRANSFER_EXISTING_COMPONENTS_MEO") ? call.get("MANDAL_CODE") : holder(call.user);
        for (JsonObject transfer : server.rows("transfers", "TO_ID", to, "STATUS", "TRANSFERRED")) {
            String fy = text(transfer, "FINANCIAL_YEAR");
            if (!transfer.has("SURPLUS") && (earlier ? fy.compareTo(year) < 0 : fy.equals(year))) {
                rows.add(transfer);
            }
        }
        return rows;
    }

    /** Accepting (with the signed challan PDF) or rejecting a load's component: its rows leave the pending list. */
    private static JsonObject verify(ServerStandIn server, ServerStandIn.Call call, String module) {
        boolean accept = call.get("VERIFY_RECEIVED_MATERIALS").equalsIgnoreCase("Accept");
        String file = "";
        for (Map.Entry<String, byte[]> part : call.files.entrySet()) {
            file = part.getValue().length > 0 ? part.getKey() : file;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("USERNAME", call.get("USER_NAME"));
        if (accept ? file.isEmpty() || call.get("CHALLAN_NO").isEmpty() : call.get("REMARKS").isEmpty()) {
            answer.addProperty("Response_Code", "201");
            answer.addProperty("Status", accept ? "Please upload the signed challan and its number" : "Please enter the remarks");
            return answer;
        }
        JsonArray items = call.body.getAsJsonArray("ItemDetails");
        int changed = 0;
        for (JsonObject transfer : pending(server, call, module.contains("EXISTING"))) {
            for (JsonElement item : items == null ? new JsonArray() : items) {
                if (text(transfer, "LOAD_ID").equals(call.get("LOAD_ID")) && text(transfer, "SIZE_ID").equals(text(item.getAsJsonObject(), "SIZE_ID"))
                        && text(transfer, "COMPONENT_ID").equals(text(item.getAsJsonObject(), "COMPONENT_ID"))) {
                    transfer.addProperty("STATUS", accept ? "ACCEPTED" : "REJECTED");
                    transfer.addProperty("CHALLAN_NO", call.get("CHALLAN_NO"));
                    changed++;
                }
            }
        }
        if (changed == 0) {
            answer.addProperty("Response_Code", "201");
            answer.addProperty("Status", "No pending transfer " + call.get("LOAD_ID"));
            return answer;
        }
        JsonObject stored = call.body.deepCopy();
        stored.addProperty("FILE", file);
        server.store(module, stored);
        answer.addProperty("Response_Code", "200");
        answer.addProperty("Status", accept ? "Received materials accepted successfully" : "Received materials rejected");
        return answer;
    }

    // ---- surplus kits between districts

    private static JsonArray districts(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject district : server.rows("districts")) {
            if (!text(district, "DISTRICT_CODE").equals(text(call.user, "DISTRICT_CODE"))) {
                rows.add(row("DISTRICT_ID", text(district, "DISTRICT_CODE"), "DISTRICT_NAME", text(district, "DISTRICT_NAME")));
            }
        }
        return rows;
    }

    /** The district's kit sizes in stock, with what was already sent to the chosen district this year. */
    private static JsonArray surplus(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        String from = holder(call.user);
        for (JsonObject item : server.rows("items", "APPLICATION_TYPE", "School")) {
            String component = text(item, "COMPONENT_ID");
            String size = text(item, "SIZE_ID");
            long sent = 0;
            for (JsonObject row : server.rows("transfers", "FROM", from, "TO_ID", call.get("DISTRICT_ID"), "COMPONENT_ID", component,
                    "SIZE_ID", size, "FINANCIAL_YEAR", call.get("FINANCIAL_YEAR"))) {
                sent += number(row, "QTY");
            }
            if (!sports(server, item) && (sent > 0 || available(server, from, component, size) > 0)) {
                rows.add(row("COMPONENT_ID", component, "COMPONENT_NAME", text(item, "COMPONENT_NAME"), "SIZE_ID", size,
                        "SIZE_NAME", text(item, "SIZE_NAME"), "TRANSFER_QTY", String.valueOf(sent), "IS_SUBMITTED", sent > 0 ? "Y" : "N"));
            }
        }
        return rows;
    }

    /** Surplus kits other districts sent to the user's district this year, received ("Y") or not. */
    private static JsonArray receivable(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject transfer : server.rows("transfers", "TO_ID", holder(call.user), "SURPLUS", "Y", "FINANCIAL_YEAR", call.get("FINANCIAL_YEAR"))) {
            List<JsonObject> district = server.rows("districts", "DISTRICT_CODE", text(transfer, "FROM"));
            rows.add(row("LOAD_ID", text(transfer, "LOAD_ID"), "DISTRICT_ID", text(transfer, "FROM"),
                    "DISTRICT_NAME", district.isEmpty() ? "" : text(district.get(0), "DISTRICT_NAME"),
                    "COMPONENT_ID", text(transfer, "COMPONENT_ID"), "COMPONENT_NAME", text(transfer, "COMPONENT_NAME"),
                    "SIZE_ID", text(transfer, "SIZE_ID"), "SIZE_NAME", text(transfer, "SIZE_NAME"), "TRANSFERRED_QTY", text(transfer, "QTY"),
                    "RECEIVED_QTY", text(transfer, "RECEIVED_QTY"), "IS_SUBMITTED", "ACCEPTED".equals(text(transfer, "STATUS")) ? "Y" : "N"));
        }
        return rows;
    }

    private static JsonObject receiveSurplus(ServerStandIn server, ServerStandIn.Call call) {
        List<JsonObject> load = server.rows("transfers", "LOAD_ID", call.get("LOAD_ID"), "TO_ID", holder(call.user),
                "COMPONENT_ID", call.get("COMPONENT_ID"), "STATUS", "TRANSFERRED");
        JsonArray items = call.body.getAsJsonArray("ReceiveSurplusComponentsList");
        if (load.isEmpty() || items == null) {
            return ServerStandIn.answer("201", "No surplus kits pending in " + call.get("LOAD_ID"));
        }
        for (JsonElement element : items) {
            for (JsonObject transfer : load) {
                JsonObject item = element.getAsJsonObject();
                if (text(transfer, "SIZE_ID").equals(text(item, "SIZE_ID")) && number(item, "RECEIVED_QTY") > number(transfer, "QTY")) {
                    return ServerStandIn.answer("201", "Received quantity of " + text(item, "SIZE_NAME") + " is more than the transferred quantity");
                }
            }
        }
        for (JsonElement element : items) {
            for (JsonObject transfer : load) {
                if (text(transfer, "SIZE_ID").equals(text(element.getAsJsonObject(), "SIZE_ID"))) {
                    transfer.addProperty("STATUS", "ACCEPTED");
                    transfer.addProperty("RECEIVED_QTY", text(element.getAsJsonObject(), "RECEIVED_QTY"));
                }
            }
        }
        server.store("SUBMIT_RECEIVE_SURPLUS_QUANTITY", call.body);
        return ServerStandIn.answer("200", "Surplus kits received successfully");
    }
}
