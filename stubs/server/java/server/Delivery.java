/*
 * Part of the server stand-in: delivery acceptance: the officers' pending loads, acceptance, rejection, mismatches, received quantities.
 * Loads are the "loads" rows (one per load x school x item x size) in the officer's area (Accounts.inArea):
 * an inspection marks them ACCEPTED or REJECTED and keeps its answers on them; received quantities are
 * spread over the rows of an item in order; the officer's identity check (OTP) and the verified quantities
 * are kept in the tables delivery_sms and delivery_verifications.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Serves the officers' delivery calls over the rows of the loads table, which pass through a fixed
 * order of statuses. loads() is the shared filter: it returns rows of one status in the user's
 * area, limited to a supplier user's own rows. An inspection moves DISPATCHED rows, or REJECTED
 * ones on a re-inspection, to ACCEPTED or REJECTED and writes RECEIVED_QTY through spread. The
 * mismatch, reconcile and verification calls then read only ACCEPTED rows and compare RECEIVED_QTY
 * with QTY and with earlier verifications. Rows are grouped with group, mostly under the
 * load|component|size key that the calls' ItemDetails are matched against.
 */
final class Delivery {
    /**
     * Load DEPARTURE_DATE values must use this pattern, or LocalDate.parse in vehicles throws;
     * verification DATE values are written and compared in it too.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private Delivery() {
    }

    static void register(ServerStandIn server) {
        // Each module name is captured in its lambda, and inspect takes names containing REJECTED
        // as re-inspections of rejected rows.
        for (String module : new String[]{"MEO SUBMISSION", "APC SUBMISSION", "HM SUBMISSION", "SUBMISSION",
                "MEO REJECTED SUBMISSION", "APC REJECTED SUBMISSION", "DEO REJECTED SUBMISSION"}) {
            server.on(module, call -> inspect(server, call, module));
        }
        server.on("GET REJECTED LOADS", call -> {
            JsonObject answer = ServerStandIn.answer("200", "Success");
            answer.add("VehicleDetails", vehicles(server, loads(server, call.user, "REJECTED")));
            return answer;
        });
        server.on("GET SCHOOL/MANDAL DETAILS", call -> places(server, call));
        server.on("GET ITEM DETAILS", call -> rejectedItems(server, call));
        server.on("OTP_GENERATE", call -> sendOtp(server, call));
        server.on("OTP_VALIDATE", call -> checkOtp(server, call));
        server.on("Delivery_Details_BM", call -> checkFingerprint(server, call));
        server.on("MISMATCH_ALL_LOADS", call -> mismatches(server, call));
        server.on("MISMATCH_LOAD_DETAILS", call -> mismatchItems(server, call));
        server.on("MISMATCH_LOAD_SUBMISSION", call -> reconcile(server, call));
        server.on("RECEIVED_COMPONENTS", call -> receivedComponents(server, call));
        server.on("RECEIVED_ITEMS", call -> receivedItems(server, call));
        server.on("RECEIVED_ITEMS_SUBMISSION", call -> verify(server, call));
    }

    /** Adds to a login answer the loads dispatched to the user's area, with their items. */
    static void addPending(ServerStandIn server, JsonObject user, JsonObject answer) {
        // Users with an empty DISTRICT_CODE get neither VehicleDetails nor ItemDetails in their
        // login answer.
        if (!text(user, "DISTRICT_CODE").isEmpty()) {
            List<JsonObject> rows = loads(server, user, "DISPATCHED");
            answer.add("VehicleDetails", vehicles(server, rows));
            answer.add("ItemDetails", items(rows));
        }
    }

    // ---- loads

    private static String text(JsonObject row, String key) {
        return ServerStandIn.text(row, key);
    }

    private static int number(String value) {
        // An empty string counts as 0; any other non-numeric text throws NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The user's rows of the loads table with the status: in the officer's area, or the supplier's own. */
    private static List<JsonObject> loads(ServerStandIn server, JsonObject user, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows("loads", "STATUS", status)) {
            String supplier = user == null ? "" : text(user, "SUPPLIER_ID");
            // the kits' loads: a vocational load (KIND VE) or a textbooks one (component 07) is its own area's
            boolean kits = text(row, "KIND").isEmpty() && !"07".equals(text(row, "COMPONENT_ID"));
            // The row's SCHOOL_ID alone decides the area here, through the school overload of
            // Accounts.inArea. A null user gets no rows at all.
            if (kits && user != null && Accounts.inArea(server, user, text(row, "SCHOOL_ID")) && (supplier.isEmpty() || supplier.equals(text(row, "SUPPLIER_ID")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, String> key) {
        // LinkedHashMap keeps groups in the order their first rows appear, and each list keeps row
        // order, which spread depends on.
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            groups.computeIfAbsent(key.apply(row), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    private static String item(JsonObject row) {
        // For example, load L1, component C and size S give "L1|C|S"; inspect and reconcile build
        // the same key from the call's fields to find an item's rows.
        return text(row, "LOAD_ID") + "|" + text(row, "COMPONENT_ID") + "|" + text(row, "SIZE_ID");
    }

    private static int sum(List<JsonObject> rows, String key) {
        int total = 0;
        for (JsonObject row : rows) {
            total += number(text(row, key));
        }
        return total;
    }

    private static String supplierName(ServerStandIn server, String supplierId) {
        List<JsonObject> users = server.rows("users", "SUPPLIER_ID", supplierId);
        return users.isEmpty() ? "" : text(users.get(0), "SUPPLIER_NAME");
    }

    private static JsonObject school(ServerStandIn server, String schoolId) {
        List<JsonObject> schools = server.rows("schools", "SCHOOL_ID", schoolId);
        return schools.isEmpty() ? new JsonObject() : schools.get(0);
    }

    private static JsonObject mandal(ServerStandIn server, String mandalCode) {
        List<JsonObject> mandals = server.rows("mandals", "MANDAL_CODE", mandalCode);
        return mandals.isEmpty() ? new JsonObject() : mandals.get(0);
    }

    private static String districtName(ServerStandIn server, String districtCode) {
        List<JsonObject> districts = server.rows("districts", "DISTRICT_CODE", districtCode);
        return districts.isEmpty() ? "" : text(districts.get(0), "DISTRICT_NAME");
    }

    /** One vehicle per load, as the acceptance lists show them. */
    private static JsonArray vehicles(ServerStandIn server, List<JsonObject> rows) {
        JsonArray vehicles = new JsonArray();
        // Vehicle fields come from each load's first row only, so all rows of a load are read as
        // sharing them.
        for (List<JsonObject> load : group(rows, row -> text(row, "LOAD_ID")).values()) {
            JsonObject first = load.get(0);
            JsonObject vehicle = new JsonObject();
            for (String key : new String[]{"LOAD_ID", "VEHICLE_NO", "DRIVER_NAME", "DRIVER_MOBILE_NO", "DEPARTURE_DATE",
                    "SUPPLIER_ID", "COMPONENT_ID", "COMPONENT_NAME", "APPLICATION_TYPE"}) {
                vehicle.addProperty(key, text(first, key));
            }
            String departure = text(first, "DEPARTURE_DATE");
            // The arrival date shown is seven days after departure; a load with no departure date
            // gets an empty arrival.
            vehicle.addProperty("ARRIVAL_DATE", departure.isEmpty() ? "" : LocalDate.parse(departure, DATE).plusDays(7).format(DATE));
            vehicle.addProperty("SUPPLIER_NAME", supplierName(server, text(first, "SUPPLIER_ID")));
            vehicle.addProperty("INVOICE_COPY", "");
            // The district is found through the first row's school and its mandal; school() and
            // mandal() give an empty object when nothing matches.
            JsonObject mandal = mandal(server, text(school(server, text(first, "SCHOOL_ID")), "MANDAL_CODE"));
            vehicle.addProperty("DISTRICT_CODE", text(mandal, "DISTRICT_CODE"));
            vehicle.addProperty("DISTRICT_NAME", districtName(server, text(mandal, "DISTRICT_CODE")));
            vehicles.add(vehicle);
        }
        return vehicles;
    }

    /** One item per load, component and size, its quantities summed over the schools. */
    private static JsonArray items(List<JsonObject> rows) {
        JsonArray items = new JsonArray();
        for (List<JsonObject> rowsOfItem : group(rows, Delivery::item).values()) {
            JsonObject first = rowsOfItem.get(0);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"LOAD_ID", "COMPONENT_ID", "COMPONENT_NAME", "SIZE_NAME", "SUPPLIER_ID", "APPLICATION_TYPE"}) {
                item.addProperty(key, text(first, key));
            }
            // The required and supplied quantities are both the summed QTY, the balance is fixed
            // at 0, and RECEIVED_QTY starts empty.
            String qty = String.valueOf(sum(rowsOfItem, "QTY"));
            item.addProperty("SIZE", text(first, "SIZE_ID"));
            item.addProperty("REQUIRED_QTY", qty);
            item.addProperty("SUPPLIED_QTY", qty);
            item.addProperty("BALANCE_QTY", "0");
            item.addProperty("RECEIVED_QTY", "");
            item.addProperty("BOX_QTY", String.valueOf(sum(rowsOfItem, "BOX_QTY")));
            // Inspection answers come from the first row; inspect writes them on every row of the
            // item, so for a rejected load they show the last inspection.
            item.addProperty("QUALITY_CONDITION_RADIO", text(first, "QUALITY_ITEMS"));
            item.addProperty("QUANTITY_SUPPLIED_RADIO", text(first, "QTY_SUPPLIED"));
            item.addProperty("IMAGE", text(first, "IMAGE"));
            item.addProperty("REMARK", text(first, "REMARKS"));
            items.add(item);
        }
        return items;
    }

    /** Gives the rows of an item the received quantity in turn, each up to what it carried. */
    private static void spread(List<JsonObject> rows, int received) {
        // Every row is overwritten in order. For example, rows carrying 10, 5 and 8 with 12
        // received get 10, 2 and 0, and any amount beyond the total carried is dropped.
        for (JsonObject row : rows) {
            int take = Math.min(received, number(text(row, "QTY")));
            row.addProperty("RECEIVED_QTY", String.valueOf(take));
            received -= take;
        }
    }

    // ---- inspection

    /**
     * An officer's inspection of a load: a poor-quality row rejects the load, otherwise it is accepted
     * with the received quantities. The officer's rows of the load, or the school's (UDISE_CODE) when one
     * is named, must be dispatched (rejected, for a re-inspection).
     */
    private static JsonObject inspect(ServerStandIn server, ServerStandIn.Call call, String module) {
        String loadId = call.get("TEMP_LOAD_ID");
        JsonArray details = call.body.has("ItemDetails") ? call.body.getAsJsonArray("ItemDetails") : new JsonArray();
        // Only the first detail's UDISE_CODE is read, and it narrows the whole inspection.
        String udise = details.size() == 0 ? "" : text(details.get(0).getAsJsonObject(), "UDISE_CODE");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : loads(server, call.user, module.contains("REJECTED") ? "REJECTED" : "DISPATCHED")) {
            // A UDISE_CODE shorter than three characters, an empty one included, takes the load's
            // rows at every school in the user's area.
            if (text(row, "LOAD_ID").equals(loadId) && (udise.length() < 3 || udise.equals(text(row, "SCHOOL_ID")))) {
                rows.add(row);
            }
        }
        // No matching rows or no details gives 203 and changes nothing.
        if (rows.isEmpty() || details.size() == 0) {
            return ServerStandIn.answer("203", "Load " + loadId + " is not pending with you");
        }
        boolean rejected = false;
        for (JsonElement element : details) {
            // One detail with QUALITY_ITEMS "No", in any letter case, rejects all the matched rows
            // of the load.
            rejected |= "No".equalsIgnoreCase(text(element.getAsJsonObject(), "QUALITY_ITEMS"));
        }
        Map<String, List<JsonObject>> byItem = group(rows, Delivery::item);
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            // A detail whose key matches none of the rows gets an empty list, so it writes
            // nothing.
            List<JsonObject> rowsOfItem = byItem.getOrDefault(loadId + "|" + text(detail, "COMPONENT_ID") + "|" + text(detail, "SIZE_ID"), List.of());
            for (JsonObject row : rowsOfItem) {
                for (String key : new String[]{"QUALITY_ITEMS", "QTY_SUPPLIED", "REMARKS", "IMAGE"}) {
                    row.addProperty(key, text(detail, key));
                }
            }
            // An empty RECEIVED_QTY leaves the rows' earlier received quantities as they were.
            if (!text(detail, "RECEIVED_QTY").isEmpty()) {
                spread(rowsOfItem, number(text(detail, "RECEIVED_QTY")));
            }
        }
        // The status goes on every matched row, including items that no detail named.
        for (JsonObject row : rows) {
            row.addProperty("STATUS", rejected ? "REJECTED" : "ACCEPTED");
        }
        server.store(module, call.body);
        String message = "Load " + loadId + (rejected ? " rejected" : " accepted");
        JsonObject answer = ServerStandIn.answer("200", message);
        // The answer repeats the code and the message under Status and result as well.
        answer.addProperty("Status", "200");
        answer.addProperty("result", message);
        return answer;
    }

    /** The schools (a district officer: the mandals) of the user's area where the rejected load lies. */
    private static JsonObject places(ServerStandIn server, ServerStandIn.Call call) {
        // Only a user with no mandal code whose USERTYPE starts with "District" is answered per
        // mandal; everyone else is answered per school.
        boolean byMandal = text(call.user, "MANDAL_CODE").isEmpty() && text(call.user, "USERTYPE").startsWith("District");
        JsonArray details = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject row : loads(server, call.user, "REJECTED")) {
            JsonObject school = school(server, text(row, "SCHOOL_ID"));
            JsonObject mandal = mandal(server, text(school, "MANDAL_CODE"));
            String place = byMandal ? text(mandal, "MANDAL_CODE") : text(school, "SCHOOL_ID");
            // seen keeps each school or mandal to one entry, however many rows of the load lie
            // there.
            if (text(row, "LOAD_ID").equals(call.get("LOAD_ID")) && !seen.contains(place)) {
                seen.add(place);
                JsonObject detail = new JsonObject();
                detail.addProperty("DID", text(mandal, "DISTRICT_CODE"));
                detail.addProperty("DNAME", districtName(server, text(mandal, "DISTRICT_CODE")));
                detail.addProperty("MID", text(mandal, "MANDAL_CODE"));
                detail.addProperty("MNAME", text(mandal, "MANDAL_NAME"));
                // "-1" marks a mandal-level entry, which rejectedItems takes together with MID.
                detail.addProperty("SCHOOL_ID", byMandal ? "-1" : text(school, "SCHOOL_ID"));
                detail.addProperty("SCHOOL_NAME", byMandal ? "" : text(school, "SCHOOL_NAME"));
                details.add(detail);
            }
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("Details", details);
        return answer;
    }

    /** The rejected load's items at the school (or, for "-1", in the mandal), with their first inspection. */
    private static JsonObject rejectedItems(ServerStandIn server, ServerStandIn.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : loads(server, call.user, "REJECTED")) {
            String schoolId = text(row, "SCHOOL_ID");
            // Rows match the named school exactly; or, when SCHOOL_ID is "-1", any row whose
            // school lies in the mandal MID.
            if (text(row, "LOAD_ID").equals(call.get("LOAD_ID")) && (schoolId.equals(call.get("SCHOOL_ID"))
                    || call.get("SCHOOL_ID").equals("-1") && text(school(server, schoolId), "MANDAL_CODE").equals(call.get("MID")))) {
                rows.add(row);
            }
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemDetails", items(rows));
        return answer;
    }

    // ---- identity check

    /** An OTP to the user's registered mobile: the SMS is kept in delivery_sms. */
    private static JsonObject sendOtp(ServerStandIn server, ServerStandIn.Call call) {
        // The OTP is six digits, zero-padded, from 0 to 999999; for example 4217 becomes "004217".
        String otp = String.format("%06d", new SecureRandom().nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("USER_NAME", text(call.user, "USER_NAME"));
        sms.addProperty("MOBILE_NO", text(call.user, "MOBILE_NO"));
        sms.addProperty("OTP", otp);
        sms.addProperty("MESSAGE", "OTP " + otp + " for delivery acceptance CSE-GOVTAP");
        server.table("delivery_sms").add(sms);
        server.store("OTP_GENERATE", call.body);
        return ServerStandIn.answer("200", "OTP sent to your registered mobile number");
    }

    private static JsonObject checkOtp(ServerStandIn server, ServerStandIn.Call call) {
        List<JsonObject> sent = server.rows("delivery_sms", "USER_NAME", text(call.user, "USER_NAME"));
        server.store("OTP_VALIDATE", call.body);
        // Only the user's last SMS row is compared, so an earlier OTP no longer validates once a
        // new one is sent. The body is stored before the check, so failed attempts are kept as
        // well.
        if (sent.isEmpty() || !text(sent.get(sent.size() - 1), "OTP").equals(call.get("OTP"))) {
            return ServerStandIn.answer("305", "Invalid OTP. Please enter the OTP sent to your mobile");
        }
        return ServerStandIn.answer("200", "OTP verified");
    }

    /** The RD service's PID block must report a capture without error. */
    private static JsonObject checkFingerprint(ServerStandIn server, ServerStandIn.Call call) {
        String pid = call.get("PIDXML");
        server.store("Delivery_Details_BM", call.body);
        // Spaces are removed before the errCode test, so errCode = "0" written with spaces also
        // passes; a block without "<Data" fails.
        if (!pid.contains("<Data") || !pid.replace(" ", "").contains("errCode=\"0\"")) {
            return ServerStandIn.answer("201", "Fingerprint not verified");
        }
        return ServerStandIn.answer("200", "Fingerprint verified");
    }

    // ---- mismatched loads

    /** Accepted loads of the user's area whose received quantity falls short of the supplied one. */
    private static JsonObject mismatches(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray loads = new JsonArray();
        for (List<JsonObject> rows : group(loads(server, call.user, "ACCEPTED"), row -> text(row, "LOAD_ID")).values()) {
            // Rows without a received quantity count as 0. For example, rows carrying 10 and 5
            // with 10 and 2 received give 12 < 15, and the load is listed with supplied 15 and
            // submitted 12.
            if (sum(rows, "RECEIVED_QTY") < sum(rows, "QTY")) {
                JsonObject load = new JsonObject();
                load.addProperty("TEMP_LOAD_ID", text(rows.get(0), "LOAD_ID"));
                load.addProperty("COMPONENT_NAME", text(rows.get(0), "COMPONENT_NAME"));
                load.addProperty("SUPPLIER_NAME", supplierName(server, text(rows.get(0), "SUPPLIER_ID")));
                load.addProperty("SUPPLIED_QTY", String.valueOf(sum(rows, "QTY")));
                load.addProperty("SUBMITTED_QTY", String.valueOf(sum(rows, "RECEIVED_QTY")));
                loads.add(load);
            }
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("LoadDetails", loads);
        return answer;
    }

    /**
     * Groups the accepted rows of the call's TEMP_LOAD_ID by item key, for both the mismatch
     * listing and the resubmission.
     */
    private static Map<String, List<JsonObject>> acceptedItems(ServerStandIn server, ServerStandIn.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : loads(server, call.user, "ACCEPTED")) {
            if (text(row, "LOAD_ID").equals(call.get("TEMP_LOAD_ID"))) {
                rows.add(row);
            }
        }
        return group(rows, Delivery::item);
    }

    private static JsonObject mismatchItems(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray items = new JsonArray();
        for (List<JsonObject> rows : acceptedItems(server, call).values()) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"COMPONENT_ID", "COMPONENT_NAME", "SIZE_ID", "SIZE_NAME"}) {
                item.addProperty(key, text(rows.get(0), key));
            }
            item.addProperty("SUPPLIED_QTY", String.valueOf(sum(rows, "QTY")));
            item.addProperty("EARLIER_QTY", String.valueOf(sum(rows, "RECEIVED_QTY")));
            items.add(item);
        }
        // An empty list answers 201, but the empty ItemDetails and the SESSION_ID are still sent.
        JsonObject answer = ServerStandIn.answer(items.size() == 0 ? "201" : "200", items.size() == 0 ? "No items found" : "Success");
        answer.addProperty("SESSION_ID", server.session(text(call.user, "USER_NAME")));
        answer.add("ItemDetails", items);
        return answer;
    }

    /** The received quantity again: at least what was entered before, at most what was supplied. */
    private static JsonObject reconcile(ServerStandIn server, ServerStandIn.Call call) {
        Map<String, List<JsonObject>> items = acceptedItems(server, call);
        JsonArray details = call.body.has("ItemDetails") ? call.body.getAsJsonArray("ItemDetails") : new JsonArray();
        // Every detail is checked before any row changes, so one invalid or unknown item leaves
        // the whole load untouched. For example, with 12 received before and 15 supplied, a new
        // quantity from 12 to 15 passes, while 11 or 16 gives 201.
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            List<JsonObject> rows = items.get(call.get("TEMP_LOAD_ID") + "|" + text(detail, "COMPONENT_ID") + "|" + text(detail, "SIZE_ID"));
            int received = number(text(detail, "NEW_SUPPLIED_QTY"));
            if (rows == null || received < sum(rows, "RECEIVED_QTY") || received > sum(rows, "QTY")) {
                return ServerStandIn.answer("201", "Invalid received quantity for load " + call.get("TEMP_LOAD_ID"));
            }
        }
        // Every key here was already found by the check above, so get never returns null in this
        // loop.
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            spread(items.get(call.get("TEMP_LOAD_ID") + "|" + text(detail, "COMPONENT_ID") + "|" + text(detail, "SIZE_ID")),
                    number(text(detail, "NEW_SUPPLIED_QTY")));
        }
        server.store("MISMATCH_LOAD_SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Received quantities of load " + call.get("TEMP_LOAD_ID") + " updated");
    }

    // ---- received quantities

    private static JsonObject receivedComponents(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray components = new JsonArray();
        // There is one entry per component and supplier pair among the accepted rows in the user's
        // area.
        for (List<JsonObject> rows : group(loads(server, call.user, "ACCEPTED"),
                row -> text(row, "COMPONENT_ID") + "|" + text(row, "SUPPLIER_ID")).values()) {
            JsonObject component = new JsonObject();
            component.addProperty("ComponentID", text(rows.get(0), "COMPONENT_ID"));
            component.addProperty("ComponentName", text(rows.get(0), "COMPONENT_NAME"));
            component.addProperty("SupplierID", text(rows.get(0), "SUPPLIER_ID"));
            component.addProperty("SupplierName", supplierName(server, text(rows.get(0), "SUPPLIER_ID")));
            components.add(component);
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemComponentDetails", components);
        return answer;
    }

    /** The user's verifications of a component's size, the last of them today's when it was made today. */
    private static List<JsonObject> verifications(ServerStandIn server, JsonObject user, String componentId, String sizeId) {
        return server.rows("delivery_verifications", "USER_NAME", text(user, "USER_NAME"), "COMPONENT_ID", componentId, "SIZE_ID", sizeId);
    }

    private static JsonObject receivedItems(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray items = new JsonArray();
        List<JsonObject> accepted = new ArrayList<>();
        for (JsonObject row : loads(server, call.user, "ACCEPTED")) {
            if (text(row, "COMPONENT_ID").equals(call.get("COMPONENT_ID"))) {
                accepted.add(row);
            }
        }
        for (List<JsonObject> rows : group(accepted, row -> text(row, "SIZE_ID")).values()) {
            List<JsonObject> verified = verifications(server, call.user, call.get("COMPONENT_ID"), text(rows.get(0), "SIZE_ID"));
            // today is the last verification only when its DATE equals today's date in the same
            // pattern; otherwise it is null and the item stays editable.
            JsonObject today = verified.isEmpty() || !text(verified.get(verified.size() - 1), "DATE").equals(LocalDate.now().format(DATE))
                    ? null : verified.get(verified.size() - 1);
            JsonObject item = new JsonObject();
            item.addProperty("ItemID", text(rows.get(0), "SIZE_ID"));
            item.addProperty("ItemName", text(rows.get(0), "SIZE_NAME"));
            item.addProperty("ReceivedQty", String.valueOf(sum(rows, "RECEIVED_QTY")));
            // The verified, good and bad totals add up every earlier verification, today's
            // included.
            item.addProperty("VerifiedQty", String.valueOf(sum(verified, "VERIFIED_QTY_TODAY")));
            item.addProperty("GoodQty", String.valueOf(sum(verified, "GOOD_QTY")));
            item.addProperty("BadQty", String.valueOf(sum(verified, "BAD_QTY")));
            item.addProperty("TodayVerifiedQty", today == null ? "" : text(today, "VERIFIED_QTY_TODAY"));
            item.addProperty("TodayBad", today == null ? "" : text(today, "BAD_QTY"));
            item.addProperty("TodayGood", today == null ? "" : text(today, "GOOD_QTY"));
            item.addProperty("IsEditable", today == null ? "Y" : "N");
            items.add(item);
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemVerificationDetails", items);
        return answer;
    }

    /** Today's count of a size: within what is received and not yet verified; good and bad make it up. */
    private static JsonObject verify(ServerStandIn server, ServerStandIn.Call call) {
        int received = 0;
        for (JsonObject row : loads(server, call.user, "ACCEPTED")) {
            if (text(row, "COMPONENT_ID").equals(call.get("COMPONENT_ID")) && text(row, "SIZE_ID").equals(call.get("SIZE_ID"))) {
                received += number(text(row, "RECEIVED_QTY"));
            }
        }
        List<JsonObject> verified = verifications(server, call.user, call.get("COMPONENT_ID"), call.get("SIZE_ID"));
        int today = number(call.get("VERIFIED_QTY_TODAY"));
        int bad = number(call.get("BAD_QTY"));
        // For example, with 20 received and 15 already verified, today's 5 with 1 bad and 4 good
        // passes, while 6, or 1 bad with 3 good, gives 201. Every failure gets the same message.
        if (today <= 0 || today > received - sum(verified, "VERIFIED_QTY_TODAY") || bad > today || number(call.get("GOOD_QTY")) != today - bad) {
            return ServerStandIn.answer("201", "Verified quantity exceeds the quantity received");
        }
        JsonObject row = new JsonObject();
        row.addProperty("USER_NAME", text(call.user, "USER_NAME"));
        row.addProperty("DATE", LocalDate.now().format(DATE));
        for (String key : new String[]{"COMPONENT_ID", "SIZE_ID", "VERIFIED_QTY_TODAY", "BAD_QTY", "GOOD_QTY"}) {
            // The call's values are copied as they were sent, so later sums parse these strings.
            row.addProperty(key, call.get(key));
        }
        server.table("delivery_verifications").add(row);
        server.store("RECEIVED_ITEMS_SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Verified quantities saved");
    }
}
