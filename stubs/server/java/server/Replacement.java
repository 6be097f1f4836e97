/*
 * Part of the server stand-in: bag replacement, vendor registration and mapping, IT initiatives.
 * A Head Master's request for a school ("replacement_requests") waits for the Mandal, then the
 * District Education Officer (STATUS "" -> "M" -> "D"); a mandal's quantities ("replacements") go
 * the same way and, once approved, are received by the mandal officer. Vendors registered in a
 * mandal are the ones its schools are mapped to; IT initiative reports are kept per officer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Replacement {
    private Replacement() {
    }

    static void register(ServerStandIn server) {
        server.on("GET_ITEMS_QUESTIONS", call -> schoolItems(server, call));
        server.on("REPLACEMENT SUBMISSION", call -> request(server, call));
        server.on("GET_ITEMS_MEODEO", call -> pendingSchools(server, call));
        server.on("GET_ITEMS_MEODEO_DETAILS", call -> schoolRequests(server, call));
        server.on("ITEM_REPLACEMENT_MEO_SUBMISSION", call -> approveRequests(server, call));
        server.on("GET_REPLACEMENT_ITEMS_MEO", call -> mandalItems(server, call));
        server.on("GET_ITEMS_MEODEO_NEW", call -> pendingMandals(server, call));
        server.on("REPLACEMENT_LOAD_SUBMISSION", call -> mandalQuantities(server, call));
        server.on("GET_RECEIVING_REPLACEMENT_BAGS", call -> toReceive(server, call));
        server.on("SUBMIT_RECEIVING_REPLACEMENT_BAGS", call -> receive(server, call));
        server.on("GET_BANK_DETAILS", call -> bank(server, call));
        server.on("SUBMIT_REGISTRATION_DETAILS", call -> registerVendor(server, call));
        server.on("GET_VENDOR_DETAILS", call -> vendors(server, call));
        server.on("GET_ACCOUNT_REGISTRATION_SCHOOLS", call -> mandalSchools(server, call));
        server.on("SUBMIT_VENDOR_MAPPING_DETAILS", call -> mapSchools(server, call));
        server.on("GET_IT_INITIATIVES", call -> itItems(server, call));
        server.on("SUBMIT_IT_INITIATIVES", call -> itReport(server, call));
    }

    // ---- a school's request and its approval

    /** The Head Master's replaceable items (indented to the school, with reasons to pick) and the request made. */
    private static JsonObject schoolItems(ServerStandIn server, ServerStandIn.Call call) {
        String school = text(call.user, "SCHOOL_ID");
        JsonArray components = new JsonArray();
        JsonArray sizes = new JsonArray();
        JsonArray reasons = new JsonArray();
        for (JsonObject indent : server.rows("indents", "SCHOOL_ID", school)) {
            String component = text(indent, "COMPONENT_ID");
            String size = text(indent, "SIZE_ID");
            if (server.rows("replacement_questions", "COMPONENT_ID", component).isEmpty()) {
                continue;
            }
            if (!has(components, "ComponentID", component)) {
                components.add(obj("ComponentID", component, "ComponentName", item(server, component, size, "COMPONENT_NAME")));
            }
            JsonObject request = first(server.rows("replacement_requests", "SCHOOL_ID", school, "COMPONENT_ID", component, "SIZE_ID", size));
            sizes.add(obj("ComponentID", component, "Size", size, "SizeName", item(server, component, size, "SIZE_NAME"),
                    "SchoolID", school, "Qty", text(request, "QTY"), "Remarks", text(request, "REMARKS"),
                    "IsEditable", text(request, "STATUS").isEmpty() ? "Y" : "N"));
            reasons.addAll(reasons(server, request, component, size, "Size"));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemReplacementOne", components);
        answer.add("ItemReplacementTwo", sizes);
        answer.add("ItemReplacementThreeList", reasons);
        return answer;
    }

    private static JsonObject request(ServerStandIn server, ServerStandIn.Call call) {
        for (JsonElement element : call.body.getAsJsonArray("SUBMISSION_LIST")) {
            JsonObject row = element.getAsJsonObject();
            if (!text(call.user, "SCHOOL_ID").equals(text(row, "SchoolID"))) {
                return ServerStandIn.answer("201", "School not in your charge");
            }
            JsonObject request = first(server.rows("replacement_requests", "SCHOOL_ID", text(row, "SchoolID"),
                    "COMPONENT_ID", text(row, "ComponentID"), "SIZE_ID", text(row, "Size")));
            if (request == null) {
                request = obj("SCHOOL_ID", text(row, "SchoolID"), "COMPONENT_ID", text(row, "ComponentID"), "SIZE_ID", text(row, "Size"), "STATUS", "");
                server.table("replacement_requests").add(request);
            }
            request.addProperty("QTY", text(row, "Qty"));
            request.addProperty("REASONS", text(row, "Reasons_list"));
            request.addProperty("REMARKS", text(row, "Remarks"));
        }
        server.store("REPLACEMENT SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Replacement request submitted successfully");
    }

    /** The status a request waits in for this officer: "" for the mandal's, "M" for the district's. */
    private static String awaited(JsonObject user) {
        return text(user, "USERTYPE").equals("District Education Officer") ? "M" : "";
    }

    /** The components and schools of the officer's area with requests waiting for the officer. */
    private static JsonObject pendingSchools(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray components = new JsonArray();
        JsonArray schools = new JsonArray();
        for (JsonObject request : server.rows("replacement_requests", "STATUS", awaited(call.user))) {
            String component = text(request, "COMPONENT_ID");
            String school = text(request, "SCHOOL_ID");
            if (!Accounts.inArea(server, call.user, school)) {
                continue;
            }
            if (!has(components, "ComponentID", component)) {
                components.add(obj("ComponentID", component, "ComponentName", item(server, component, text(request, "SIZE_ID"), "COMPONENT_NAME")));
            }
            boolean listed = false;
            for (JsonElement row : schools) {
                listed |= text(row.getAsJsonObject(), "SchoolID").equals(school) && text(row.getAsJsonObject(), "ComponentID").equals(component);
            }
            if (!listed) {
                schools.add(obj("ComponentID", component, "SchoolID", school,
                        "SchoolName", text(first(server.rows("schools", "SCHOOL_ID", school)), "SCHOOL_NAME")));
            }
        }
        if (components.size() == 0) {
            return ServerStandIn.answer("201", "No replacement requests pending");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemReplacementMEODEOList", components);
        answer.add("SchoolDetailsList", schools);
        return answer;
    }

    private static JsonObject schoolRequests(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray sizes = new JsonArray();
        JsonArray reasons = new JsonArray();
        for (JsonObject request : server.rows("replacement_requests", "SCHOOL_ID", call.get("SCHOOL_ID"), "STATUS", awaited(call.user))) {
            String component = text(request, "COMPONENT_ID");
            String size = text(request, "SIZE_ID");
            sizes.add(obj("ComponentID", component, "SizeID", size, "SizeName", item(server, component, size, "SIZE_NAME"),
                    "SchoolID", call.get("SCHOOL_ID"), "Qty", text(request, "QTY"), "IsEditable", "N", "Remarks", text(request, "REMARKS")));
            reasons.addAll(reasons(server, request, component, size, "SizeID"));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemReplacementMEODEODetailsList", sizes);
        answer.add("MEODEODetailsList", reasons);
        return answer;
    }

    private static JsonObject approveRequests(ServerStandIn server, ServerStandIn.Call call) {
        for (JsonElement element : call.body.getAsJsonArray("ItemReplacementMEOSubmission")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject request = first(server.rows("replacement_requests", "SCHOOL_ID", text(row, "SCHOOL_ID"),
                    "COMPONENT_ID", text(row, "COMPONENT_ID"), "SIZE_ID", text(row, "SIZE_ID"), "STATUS", awaited(call.user)));
            if (request == null || !Accounts.inArea(server, call.user, text(row, "SCHOOL_ID"))) {
                return ServerStandIn.answer("201", "No replacement request to approve");
            }
            request.addProperty("STATUS", text(row, "STATUS"));
        }
        server.store("ITEM_REPLACEMENT_MEO_SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Replacement request approved successfully");
    }

    private static JsonArray reasons(ServerStandIn server, JsonObject request, String component, String size, String sizeKey) {
        JsonArray reasons = new JsonArray();
        List<String> chosen = List.of(text(request, "REASONS").split("\\^"));
        for (JsonObject question : server.rows("replacement_questions", "COMPONENT_ID", component)) {
            String id = text(question, "QUESTION_ID");
            reasons.add(obj("ComponentID", component, sizeKey, size, "QuestionID", id,
                    "QuestionName", text(question, "QUESTION_NAME"), "Value", chosen.contains(id) ? "Y" : "N"));
        }
        return reasons;
    }

    // ---- a mandal's replacement quantities

    private static String mandal(ServerStandIn.Call call) {
        String mandal = text(call.user, "MANDAL_CODE");
        return mandal.isEmpty() ? call.get("MANDAL_CODE") : mandal;
    }

    private static boolean inDistrict(ServerStandIn server, JsonObject user, String mandal) {
        return !server.rows("mandals", "MANDAL_CODE", mandal, "DISTRICT_CODE", text(user, "DISTRICT_CODE")).isEmpty();
    }

    /** The mandal's items to replace; editable while waiting for this officer. */
    private static JsonObject mandalItems(ServerStandIn server, ServerStandIn.Call call) {
        String mandal = mandal(call);
        if (!inDistrict(server, call.user, mandal)) {
            return ServerStandIn.answer("201", "Mandal not in your charge");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.rows("replacements", "MANDAL_CODE", mandal)) {
            String component = text(row, "COMPONENT_ID");
            String size = text(row, "SIZE_ID");
            rows.add(obj("ComponentID", component, "ComponentName", item(server, component, size, "COMPONENT_NAME"),
                    "SizeID", size, "SizeName", item(server, component, size, "SIZE_NAME"), "Qty", text(row, "QTY"),
                    "IsEditable", text(row, "STATUS").equals(awaited(call.user)) ? "Y" : "N"));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ItemReplacementDataMEO", rows);
        return answer;
    }

    /** The mandals of the district officer's district with quantities waiting for approval. */
    private static JsonObject pendingMandals(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray mandals = new JsonArray();
        for (JsonObject row : server.rows("replacements", "STATUS", "M")) {
            JsonObject mandal = first(server.rows("mandals", "MANDAL_CODE", text(row, "MANDAL_CODE"), "DISTRICT_CODE", text(call.user, "DISTRICT_CODE")));
            if (mandal != null && !has(mandals, "MandalCode", text(mandal, "MANDAL_CODE"))) {
                mandals.add(obj("MandalCode", text(mandal, "MANDAL_CODE"), "MandalName", text(mandal, "MANDAL_NAME"), "ComponentID", text(row, "COMPONENT_ID")));
            }
        }
        JsonObject answer = ServerStandIn.answer("200", mandals.size() == 0 ? "No mandals to approve" : "Success");
        answer.add("ItemReplacement", mandals);
        return answer;
    }

    private static JsonObject mandalQuantities(ServerStandIn server, ServerStandIn.Call call) {
        String mandal = mandal(call);
        if (!inDistrict(server, call.user, mandal)) {
            return ServerStandIn.answer("201", "Mandal not in your charge");
        }
        for (JsonElement element : call.body.getAsJsonArray("ReplacementDetails")) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject row = first(server.rows("replacements", "MANDAL_CODE", mandal, "COMPONENT_ID", text(detail, "ComponentID"),
                    "SIZE_ID", text(detail, "SizeID"), "STATUS", awaited(call.user)));
            if (row == null) {
                return ServerStandIn.answer("201", "Replacement quantities already submitted");
            }
            row.addProperty("QTY", text(detail, "DamagedQty"));
            row.addProperty("STATUS", call.get("STATUS"));
        }
        server.store("REPLACEMENT_LOAD_SUBMISSION", call.body);
        return ServerStandIn.answer("200", "M".equals(call.get("STATUS"))
                ? "Replacement quantities submitted successfully" : "Replacement quantities approved successfully");
    }

    // ---- receiving the approved quantities

    private static JsonObject toReceive(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.rows("replacements", "MANDAL_CODE", text(call.user, "MANDAL_CODE"), "STATUS", "D")) {
            String component = text(row, "COMPONENT_ID");
            String size = text(row, "SIZE_ID");
            long received = 0;
            for (JsonObject receipt : server.rows("replacement_receipts", "MandalCode", text(row, "MANDAL_CODE"), "ComponentID", component, "SizeID", size)) {
                received += Long.parseLong(text(receipt, "Bags_Receive_Qty"));
            }
            rows.add(obj("ComponentID", component, "ComponentName", item(server, component, size, "COMPONENT_NAME"),
                    "MandalCode", text(row, "MANDAL_CODE"), "SizeID", size, "SizeName", item(server, component, size, "SIZE_NAME"),
                    "BagsReplacementQty", text(row, "QTY"), "PreviousSubQty", String.valueOf(received)));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("Replacement_Data", rows);
        return answer;
    }

    private static JsonObject receive(ServerStandIn server, ServerStandIn.Call call) {
        for (JsonElement element : call.body.getAsJsonArray("Receive_Qty_Data")) {
            JsonObject receipt = element.getAsJsonObject();
            if (!text(call.user, "MANDAL_CODE").equals(text(receipt, "MandalCode"))) {
                return ServerStandIn.answer("201", "Mandal not in your charge");
            }
            server.table("replacement_receipts").add(receipt);
        }
        server.store("SUBMIT_RECEIVING_REPLACEMENT_BAGS", call.body);
        return ServerStandIn.answer("200", "Replacement bags received successfully");
    }

    // ---- vendors: registration with the bank account, schools mapped to them

    private static JsonObject bank(ServerStandIn server, ServerStandIn.Call call) {
        JsonObject bank = first(server.rows("banks", "IFSC_CODE", call.get("IFSC_CODE").toUpperCase()));
        if (bank == null) {
            return ServerStandIn.answer("201", "Invalid IFSC code");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        JsonArray banks = new JsonArray();
        banks.add(bank);
        answer.add("Bank_Details", banks);
        return answer;
    }

    private static JsonObject registerVendor(ServerStandIn server, ServerStandIn.Call call) {
        if (call.files.isEmpty()) {
            return pdfAnswer("201", "Please upload the bank account proof");
        }
        JsonArray vendors = server.table("vendors");
        vendors.add(obj("VENDOR_ID", "RP-V" + (vendors.size() + 1), "VENDOR_NAME", call.get("VENDOR_NAME"), "MANDAL_CODE", text(call.user, "MANDAL_CODE")));
        server.store("SUBMIT_REGISTRATION_DETAILS", withFiles(call));
        return pdfAnswer("200", "Vendor registered successfully");
    }

    private static JsonObject vendors(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray vendors = new JsonArray();
        for (JsonObject vendor : server.rows("vendors", "MANDAL_CODE", text(call.user, "MANDAL_CODE"))) {
            vendors.add(obj("VENDOR_ID", text(vendor, "VENDOR_ID"), "VENDOR_NAME", text(vendor, "VENDOR_NAME")));
        }
        JsonObject answer = ServerStandIn.answer("200", vendors.size() == 0 ? "No vendors registered" : "Success");
        answer.add("Vendor_Details", vendors);
        return answer;
    }

    private static JsonObject mandalSchools(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray schools = new JsonArray();
        for (JsonObject school : server.rows("schools", "MANDAL_CODE", text(call.user, "MANDAL_CODE"))) {
            String id = text(school, "SCHOOL_ID");
            schools.add(obj("SCHOOL_ID", id, "SCHOOL_NAME", text(school, "SCHOOL_NAME"),
                    "IS_MAPPED", server.rows("vendor_schools", "SCHOOL_ID", id).isEmpty() ? "N" : "Y"));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("School_Details", schools);
        return answer;
    }

    private static JsonObject mapSchools(ServerStandIn server, ServerStandIn.Call call) {
        if (server.rows("vendors", "VENDOR_ID", call.get("VENDOR_ID"), "MANDAL_CODE", text(call.user, "MANDAL_CODE")).isEmpty()) {
            return ServerStandIn.answer("201", "Vendor not registered in your mandal");
        }
        for (JsonElement school : call.body.getAsJsonArray("Mapping_Schools")) {
            server.table("vendor_schools").add(obj("VENDOR_ID", call.get("VENDOR_ID"), "SCHOOL_ID", text(school.getAsJsonObject(), "SCHOOL_ID")));
        }
        server.store("SUBMIT_VENDOR_MAPPING_DETAILS", call.body);
        return ServerStandIn.answer("200", "Schools mapped to the vendor successfully");
    }

    // ---- IT initiatives

    /** The IT items; those the officer reported are shown as reported, with the kept photo and invoice. */
    private static JsonObject itItems(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject item : server.rows("it_initiatives")) {
            JsonObject row = item.deepCopy();
            JsonObject report = first(server.rows("it_reports", "USER_NAME", text(call.user, "USER_NAME"), "ITEM_ID", text(item, "ITEM_ID")));
            row.addProperty("IS_EDITABLE", report == null ? "Y" : "N");
            for (String key : new String[]{"SUPPLIED_QTY", "IS_QUALITY_GOOD", "REMARKS", "IMAGE", "FILEPATH"}) {
                row.addProperty(key, text(report, key));
            }
            items.add(row);
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("IT_Initiative_Items", items);
        return answer;
    }

    private static JsonObject itReport(ServerStandIn server, ServerStandIn.Call call) {
        if (call.files.isEmpty() || call.get("IMAGE").isEmpty() || call.get("LATITUDE").isEmpty()) {
            return pdfAnswer("201", "Photo, location and invoice copy are required");
        }
        if (server.rows("it_initiatives", "FIRM_ID", call.get("FIRM_ID"), "ITEM_ID", call.get("ITEM_ID")).isEmpty()) {
            return pdfAnswer("201", "Unknown item");
        }
        JsonObject report = call.body.deepCopy();
        report.addProperty("IMAGE", server.photo(call.get("IMAGE")));
        report.addProperty("FILEPATH", server.keep(call.files.values().iterator().next(), ".pdf"));
        server.table("it_reports").add(report);
        server.store("SUBMIT_IT_INITIATIVES", withFiles(call));
        return pdfAnswer("200", "IT initiative details submitted successfully");
    }

    // ---- helpers

    /** The upload answers, read by PdfSubmissionResponse under these keys. */
    private static JsonObject pdfAnswer(String code, String message) {
        return obj("Response_Code", code, "Status", message);
    }

    private static JsonObject withFiles(ServerStandIn.Call call) {
        JsonObject stored = call.body.deepCopy();
        stored.addProperty("FILES", String.join(",", new ArrayList<>(call.files.keySet())));
        return stored;
    }

    private static String item(ServerStandIn server, String component, String size, String key) {
        return text(first(server.rows("items", "COMPONENT_ID", component, "SIZE_ID", size)), key);
    }

    private static boolean has(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value.equals(text(row.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String text(JsonObject row, String key) {
        return row == null ? "" : ServerStandIn.text(row, key);
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }
}
