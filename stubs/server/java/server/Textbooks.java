/*
 * Part of the server stand-in: textbooks: deliveries, balances, transfers, the textbook supplier's loads and invoices.
 * Titles are the items of component 07 (SIZE_ID the title, with CLASS, MEDIUM_ID, MEDIUM, SEMESTER); what a
 * place needs is the indents of its schools; a supplier's loads are "loads" rows placed by DISTRICT_CODE,
 * MANDAL_CODE and SCHOOL_ID ("-1" above the school) and invoiced by INVOICE_ID; the District Textbooks
 * Manager and the sales office receive the loads dispatched to their district. A sales office records its
 * ground balance per class (textbook_balances) and transfers its stock (textbook_stock) to mandals
 * (textbook_transfers). Modules other areas answer too are answered here for the textbooks users only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Textbooks {
    private static final Set<String> ROLES = Set.of("District Textbooks Manager", "Textbooks Sales office Manager", "Textbooks Supplier");

    private Textbooks() {
    }

    static void register(ServerStandIn server) {
        server.on("GetTextBooksClasses", call -> books(server, call));
        server.on("TextBooksSubmission", call -> balance(server, call));
        server.on("GetTextBooksMandals", call -> {
            JsonObject answer = ServerStandIn.answer("200", "Success");
            JsonArray mandals = new JsonArray();
            for (JsonObject mandal : server.rows("mandals", "DISTRICT_CODE", text(call.user, "DISTRICT_CODE"))) {
                mandals.add(object("MandalId", text(mandal, "MANDAL_CODE"), "MandalName", text(mandal, "MANDAL_NAME")));
            }
            answer.add("MandalsList", mandals);
            return answer;
        });
        server.on("Textbooks", call -> kits(server, call));
        server.on("TRANSFER_TEXTBOOKS_MANDALS", call -> transferable(server, call));
        server.on("TRANSFER_SUBMISSION_TO_MANDALS", call -> transfer(server, call));
        server.on("TEXTBOOK TITLES", call -> titles(server, call));
        server.on("TEXTBOOK SUPPLIER SUBMISSION", call -> dispatch(server, call));
        share(server);
    }

    /**
     * The modules other areas answer as well: the textbooks users' calls are answered here, anyone
     * else's by the area registered before.
     */
    private static void share(ServerStandIn server) {
        share(server, "TRANSFER_COMPLEX_SCHOOLS", call -> {
            JsonObject answer = ServerStandIn.answer("200", "Success");
            JsonArray mandals = new JsonArray();
            for (JsonObject mandal : server.rows("mandals", "DISTRICT_CODE", call.get("VENDOR_ID"))) {
                mandals.add(object("SCHOOL_ID", text(mandal, "MANDAL_CODE"), "SCHOOL_NAME", text(mandal, "MANDAL_NAME")));
            }
            answer.add("ComplexSchoolDetails", mandals);
            return answer;
        });
        share(server, "SUPPLIER LOAD LIST", call -> loadList(server, call));
        share(server, "Districts", call -> places(server, call, "DistrictDetails"));
        share(server, "Mandals", call -> places(server, call, "MandalDetails"));
        share(server, "Schools", call -> places(server, call, "SchoolDetails"));
        share(server, "SUPPLIER SCHOOLS LIST", call -> invoicePlaces(server, call));
        share(server, "SUPPLIER INVOICE SUBMISSION", call -> invoice(server, call));
        share(server, "OTP_GENERATE", call -> {
            String otp = String.format("%06d", new SecureRandom().nextInt(1000000));
            server.table("textbook_sms").add(object("USER_NAME", text(call.user, "USER_NAME"), "MOBILE_NO", text(call.user, "MOBILE_NO"),
                    "OTP", otp, "MESSAGE", "OTP " + otp + " for textbooks delivery CSE-GOVTAP"));
            return ServerStandIn.answer("200", "OTP sent to your registered mobile number");
        });
        share(server, "OTP_VALIDATE", call -> {
            List<JsonObject> sent = server.rows("textbook_sms", "USER_NAME", text(call.user, "USER_NAME"));
            server.store("OTP_VALIDATE", call.body);
            return !sent.isEmpty() && text(sent.get(sent.size() - 1), "OTP").equals(call.get("OTP"))
                    ? ServerStandIn.answer("200", "OTP verified") : ServerStandIn.answer("305", "Invalid OTP. Please enter the OTP sent to your mobile");
        });
        share(server, "Delivery_Details_BM", call -> {
            server.store("Delivery_Details_BM", call.body);
            return call.get("PIDXML").replace(" ", "").contains("errCode=\"0\"")
                    ? ServerStandIn.answer("200", "Fingerprint verified") : ServerStandIn.answer("201", "Fingerprint not verified");
        });
        // the District Textbooks Manager's inspection names no module; the sales office's is the MEO's
        share(server, "", call -> accept(server, call, "DTM SUBMISSION"));
        share(server, "MEO SUBMISSION", call -> accept(server, call, "MEO SUBMISSION"));
        // the quantities screen's own submit, answered as status and result
        share(server, "SUBMISSION", call -> {
            JsonObject answer = accept(server, call, "SUBMISSION");
            return object("status", text(answer, "Response_Code"), "result", text(answer, "Status"));
        });
    }

    // ---- sharing modules with the other areas

    private static void share(ServerStandIn server, String module, Function<ServerStandIn.Call, JsonObject> handler) {
        server.on(module, call -> ours(call.user) ? handler.apply(call) : null);
    }

    private static boolean ours(JsonObject user) {
        return user != null && ROLES.contains(text(user, "USERTYPE"));
    }

    // ---- helpers

    private static String text(JsonObject row, String key) {
        return row == null ? "" : ServerStandIn.text(row, key);
    }

    private static int number(String value) {
        return value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static JsonObject object(String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private static JsonObject user(ServerStandIn server, String name) {
        List<JsonObject> users = server.rows("users", "USER_NAME", name);
        return users.isEmpty() ? null : users.get(0);
    }

    private static JsonObject first(ServerStandIn server, String table, String key, String value) {
        List<JsonObject> rows = server.rows(table, key, value);
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** The answer of the upload and submission calls, read as Response_Code and Status. */
    private static JsonObject upload(String code, String message) {
        return object("Response_Code", code, "Status", message);
    }

    private static JsonArray arrayOf(Iterable<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static JsonArray array(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> titles(ServerStandIn server) {
        return server.rows("items", "COMPONENT_ID", "07");
    }

    /** The value of one of two keys (the screens name a district DISTRICT_CODE or DID, a mandal MANDAL_CODE or MID). */
    private static String either(ServerStandIn.Call call, String key, String other) {
        return call.get(key).isEmpty() ? call.get(other) : call.get(key);
    }

    /** Whether a school lies in the place: district, mandal and school, "-1" or empty for any. */
    private static boolean inPlace(ServerStandIn server, String schoolId, String district, String mandal, String school) {
        String schoolMandal = text(first(server, "schools", "SCHOOL_ID", schoolId), "MANDAL_CODE");
        String schoolDistrict = text(first(server, "mandals", "MANDAL_CODE", schoolMandal), "DISTRICT_CODE");
        return any(district, schoolDistrict) && any(mandal, schoolMandal) && any(school, schoolId);
    }

    private static boolean any(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals("-1") || wanted.equals(value);
    }

    /** Copies of a title the place's schools need (of the supplier's indents, or anyone's for null). */
    private static int indented(ServerStandIn server, String supplier, String title, String district, String mandal, String school) {
        int total = 0;
        for (JsonObject indent : server.rows("indents", "COMPONENT_ID", "07", "SIZE_ID", title)) {
            if ((supplier == null || supplier.equals(text(indent, "SUPPLIER_ID")))
                    && inPlace(server, text(indent, "SCHOOL_ID"), district, mandal, school)) {
                total += number(text(indent, "QTY"));
            }
        }
        return total;
    }

    /** The supplier's load rows of a title placed in the place. */
    private static int dispatched(ServerStandIn server, String supplier, String title, String district, String mandal, String school) {
        int total = 0;
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07", "SUPPLIER_ID", supplier, "SIZE_ID", title)) {
            if (district.equals(text(row, "DISTRICT_CODE")) && any(mandal, text(row, "MANDAL_CODE")) && any(school, text(row, "SCHOOL_ID"))) {
                total += number(text(row, "QTY"));
            }
        }
        return total;
    }

    // ---- the sales office's ground balance

    private static JsonObject books(ServerStandIn server, ServerStandIn.Call call) {
        String user = text(call.user, "USER_NAME");
        String year = call.get("FINANCIAL_YEAR");
        JsonArray books = new JsonArray();
        for (JsonObject title : titles(server)) {
            String id = text(title, "SIZE_ID");
            List<JsonObject> kept = server.rows("textbook_balances", "USER_NAME", user, "FINANCIAL_YEAR", year, "BOOK_ID", id);
            boolean recorded = !server.rows("textbook_balances", "USER_NAME", user, "FINANCIAL_YEAR", year, "CLASS", text(title, "CLASS")).isEmpty();
            books.add(object("Class", text(title, "CLASS"), "BookId", id, "Medium", text(title, "MEDIUM"), "BookTitle", text(title, "SIZE_NAME"),
                    "BalancedQty", kept.isEmpty() ? "" : text(kept.get(kept.size() - 1), "BALANCE_QTY"), "Is_Editable", recorded ? "N" : "Y"));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("ClassesList", books);
        return answer;
    }

    private static JsonObject balance(ServerStandIn server, ServerStandIn.Call call) {
        String user = text(call.user, "USER_NAME");
        String year = call.get("FINANCIAL_YEAR");
        String cls = call.get("CLASS");
        String medium = call.get("MEDIUM");
        if (!server.rows("textbook_balances", "USER_NAME", user, "FINANCIAL_YEAR", year, "CLASS", cls).isEmpty()) {
            return ServerStandIn.answer("201", "The balance of class " + cls + " is already recorded for " + year);
        }
        JsonArray books = array(call.body, "BOOKS_LIST");
        for (JsonElement element : books) {
            JsonObject book = element.getAsJsonObject();
            if (server.rows("items", "COMPONENT_ID", "07", "SIZE_ID", text(book, "BOOK_ID"), "CLASS", cls, "MEDIUM", medium).isEmpty()
                    || !text(book, "BALANCE_QTY").matches("\\d+")) {
                return ServerStandIn.answer("201", "Invalid balance for book " + text(book, "BOOK_ID"));
            }
        }
        for (JsonElement element : books) {
            JsonObject book = element.getAsJsonObject();
            server.table("textbook_balances").add(object("USER_NAME", user, "FINANCIAL_YEAR", year, "CLASS", cls, "MEDIUM", medium,
                    "BOOK_ID", text(book, "BOOK_ID"), "BALANCE_QTY", text(book, "BALANCE_QTY")));
        }
        server.store("TextBooksSubmission", call.body);
        return ServerStandIn.answer("200", "Balance of class " + cls + " (" + medium + " medium) recorded");
    }

    // ---- the sales office's transfers to mandals

    /** Mediums, classes and semesters of the titles the place's schools need. */
    private static JsonObject kits(ServerStandIn server, ServerStandIn.Call call) {
        String supplier = call.user != null && call.user.has("SUPPLIER_ID") ? text(call.user, "SUPPLIER_ID") : null;
        Map<String, JsonObject> mediums = new LinkedHashMap<>();
        Map<String, JsonObject> classes = new LinkedHashMap<>();
        Map<String, JsonObject> semesters = new LinkedHashMap<>();
        for (JsonObject title : titles(server)) {
            if (indented(server, supplier, text(title, "SIZE_ID"), either(call, "DISTRICT_CODE", "DID"), either(call, "MANDAL_CODE", "MID"), call.get("SCHOOL_ID")) > 0) {
                mediums.put(text(title, "MEDIUM_ID"), object("MEDIUM_ID", text(title, "MEDIUM_ID"), "MEDIUM", text(title, "MEDIUM")));
                classes.put(text(title, "CLASS"), object("CLASS", text(title, "CLASS")));
                semesters.put(text(title, "SEMESTER"), object("Semester", text(title, "SEMESTER"), "SemesterName", text(title, "SEMESTER_NAME")));
            }
        }
        if (classes.isEmpty()) {
            return ServerStandIn.answer("201", "No textbooks are indented here");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("Medium", arrayOf(mediums.values()));
        answer.add("Classes", arrayOf(classes.values()));
        answer.add("SemesterDetails", arrayOf(semesters.values()));
        return answer;
    }

    private static int transferred(ServerStandIn server, String key, String place, String title) {
        int total = 0;
        for (JsonObject row : server.rows("textbook_transfers", key, place, "TITLE_ID", title)) {
            total += number(text(row, "QTY"));
        }
        return total;
    }

    private static int available(ServerStandIn server, String district, String title) {
        int stock = 0;
        for (JsonObject row : server.rows("textbook_stock", "DISTRICT_CODE", district, "TITLE_ID", title)) {
            stock += number(text(row, "QTY"));
        }
        return stock - transferred(server, "DISTRICT_CODE", district, title);
    }

    private static JsonObject transferable(ServerStandIn server, ServerStandIn.Call call) {
        String district = call.get("DID");
        String mandal = call.get("MID");
        JsonArray rows = new JsonArray();
        for (JsonObject title : server.rows("items", "COMPONENT_ID", "07", "CLASS", call.get("CLASS"))) {
            String id = text(title, "SIZE_ID");
            int needed = indented(server, null, id, district, mandal, "-1");
            if (needed > 0) {
                rows.add(object("TitleID", id, "TitleName", text(title, "SIZE_NAME"), "AvailableQty", String.valueOf(available(server, district, id)),
                        "TransferQty", "0", "Medium_Code", text(title, "MEDIUM_ID"), "MediumName", text(title, "MEDIUM"),
                        "Semester", text(title, "SEMESTER"), "RequiredQty", String.valueOf(Math.max(0, needed - transferred(server, "MANDAL_CODE", mandal, id)))));
            }
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("TitleDetails", rows);
        return answer;
    }

    private static JsonObject transfer(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray details = array(call.body, "TextbooksDetails");
        String mandal = "";
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            String title = text(detail, "SIZE_ID");
            int left = available(server, text(detail, "DISTRICT_CODE"), title);
            if (number(text(detail, "TRANSFER_QUANTITY")) > left) {
                return upload("201", "Only " + left + " copies of " + text(first(server, "items", "SIZE_ID", title), "SIZE_NAME") + " are available");
            }
            mandal = text(detail, "MANDAL_CODE");
        }
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            if (number(text(detail, "TRANSFER_QUANTITY")) > 0) {
                server.table("textbook_transfers").add(object("DISTRICT_CODE", text(detail, "DISTRICT_CODE"), "MANDAL_CODE", text(detail, "MANDAL_CODE"),
                        "TITLE_ID", text(detail, "SIZE_ID"), "QTY", text(detail, "TRANSFER_QUANTITY")));
            }
        }
        server.store("TRANSFER_SUBMISSION_TO_MANDALS", call.body);
        return upload("200", "Textbooks transferred to " + text(first(server, "mandals", "MANDAL_CODE", mandal), "MANDAL_NAME"));
    }

    // ---- the textbook supplier's loads

    /** The supplier's loads that still wait for an invoice. */
    private static JsonObject loadList(ServerStandIn server, ServerStandIn.Call call) {
        Map<String, JsonObject> loads = new LinkedHashMap<>();
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"), "INVOICE_ID", "")) {
            loads.putIfAbsent(text(row, "LOAD_ID"), object("Load_Id", text(row, "LOAD_ID"), "VEHICLE_NO", text(row, "VEHICLE_NO"),
                    "DEPARTURE_DATE", text(row, "DEPARTURE_DATE"), "DRIVER_NAME", text(row, "DRIVER_NAME")));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("LoadList", arrayOf(loads.values()));
        return answer;
    }

    /** The districts, a district's mandals or a mandal's schools where the supplier's textbooks are indented. */
    private static JsonObject places(ServerStandIn server, ServerStandIn.Call call, String key) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject indent : server.rows("indents", "COMPONENT_ID", "07", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"))) {
            String school = text(indent, "SCHOOL_ID");
            String mandal = text(first(server, "schools", "SCHOOL_ID", school), "MANDAL_CODE");
            String district = text(first(server, "mandals", "MANDAL_CODE", mandal), "DISTRICT_CODE");
            if (key.equals("DistrictDetails")) {
                codes.add(district);
            } else if (district.equals(either(call, "DISTRICT_CODE", "DID")) && (key.equals("MandalDetails") || mandal.equals(either(call, "MANDAL_CODE", "MID")))) {
                codes.add(key.equals("MandalDetails") ? mandal : school);
            }
        }
        JsonArray rows = new JsonArray();
        for (String code : codes) {
            String point = text(first(server, "textbook_delivery_points", "DISTRICT_CODE", key.equals("DistrictDetails") ? code : either(call, "DISTRICT_CODE", "DID")), "DELIVERY_POINT");
            if (key.equals("DistrictDetails")) {
                rows.add(object("DISTRICT_CODE", code, "DISTRICT_NAME", text(first(server, "districts", "DISTRICT_CODE", code), "DISTRICT_NAME"), "DELIVERY_POINT", point));
            } else if (key.equals("MandalDetails")) {
                rows.add(object("MANDAL_CODE", code, "MANDAL_NAME", text(first(server, "mandals", "MANDAL_CODE", code), "MANDAL_NAME"), "DELIVERY_POINT", point));
            } else {
                rows.add(object("SCHOOL_ID", code, "SCHOOL_NAME", text(first(server, "schools", "SCHOOL_ID", code), "SCHOOL_NAME")));
            }
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add(key, rows);
        return answer;
    }

    /** The titles of a class, medium and semester the place needs, with what is left to dispatch. */
    private static JsonObject titles(ServerStandIn server, ServerStandIn.Call call) {
        String supplier = text(call.user, "SUPPLIER_ID");
        String district = either(call, "DISTRICT_CODE", "DID");
        String mandal = either(call, "MANDAL_CODE", "MID");
        String school = call.get("SCHOOL_ID");
        JsonArray rows = new JsonArray();
        for (JsonObject title : server.rows("items", "COMPONENT_ID", "07", "SUPPLIER_ID", supplier, "CLASS", call.get("CLASS"),
                "MEDIUM_ID", call.get("MEDIUM_ID"), "SEMESTER", call.get("SEMESTER"))) {
            String id = text(title, "SIZE_ID");
            int required = indented(server, supplier, id, district, mandal, school);
            if (required > 0) {
                rows.add(object("TITLE_ID", id, "TITLE", text(title, "SIZE_NAME"), "REQUIRED_QTY", String.valueOf(required),
                        "BALANCE_QTY", String.valueOf(required - dispatched(server, supplier, id, district, mandal, school)),
                        "PREFILL_FLAG", "N", "COMPONENTID", "07", "TITLE_CLASS", text(title, "CLASS")));
            }
        }
        if (rows.size() == 0) {
            return ServerStandIn.answer("201", "No textbooks are indented for this selection");
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("TextBookItems", rows);
        return answer;
    }

    /** A load of textbooks leaves: one loads row per title, placed where the supplier chose. */
    private static JsonObject dispatch(ServerStandIn server, ServerStandIn.Call call) {
        String supplier = text(call.user, "SUPPLIER_ID");
        JsonArray vehicles = array(call.body, "VehicleDetails");
        if (vehicles.size() == 0) {
            return ServerStandIn.answer("201", "Vehicle details are missing");
        }
        JsonObject vehicle = vehicles.get(0).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array(call.body, "ItemDetails")) {
            JsonObject item = element.getAsJsonObject();
            int qty = number(text(item, "SUPPLIED_QTY"));
            if (qty == 0) {
                continue;
            }
            JsonObject title = first(server, "items", "SIZE_ID", text(item, "TITLE_ID"));
            String district = text(item, "DISTRICT_CODE");
            String mandal = text(item, "MANDAL_CODE");
            String school = text(item, "UDISE_CODE");
            int balance = indented(server, supplier, text(item, "TITLE_ID"), district, mandal, school)
                    - dispatched(server, supplier, text(item, "TITLE_ID"), district, mandal, school);
            if (qty > balance) {
                return ServerStandIn.answer("201", "Load quantity for " + text(title, "SIZE_NAME") + " is more than its balance of " + balance);
            }
            rows.add(object("SUPPLIER_ID", supplier, "COMPONENT_ID", "07", "COMPONENT_NAME", "Textbooks",
                    "SIZE_ID", text(item, "TITLE_ID"), "SIZE_NAME", text(title, "SIZE_NAME"), "SCHOOL_ID", school, "DISTRICT_CODE", district,
                    "MANDAL_CODE", mandal, "CLASS", text(item, "CLASS"), "MEDIUM_CODE", text(item, "MEDIUM_CODE"), "SEMESTER", text(item, "SEMESTER"),
                    "QTY", String.valueOf(qty), "STATUS", "DISPATCHED", "VEHICLE_NO", text(vehicle, "VEHICLE_NO"), "DRIVER_NAME", text(vehicle, "DRIVER_NAME"),
                    "DRIVER_MOBILE_NO", text(vehicle, "DRIVER_MOBILE_NO"), "DEPARTURE_DATE", text(vehicle, "DEPARTURE_DATE"),
                    "ARRIVAL_DATE", text(vehicle, "ARRIVAL_DATE"), "APPLICATION_TYPE", call.get("APPLICATION_TYPE")));
        }
        if (rows.isEmpty()) {
            return ServerStandIn.answer("201", "Please enter the load quantity of at least one title");
        }
        Set<String> loads = new LinkedHashSet<>();
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07")) {
            loads.add(text(row, "LOAD_ID"));
        }
        String load = "TB-L" + (loads.size() + 1);
        for (JsonObject row : rows) {
            row.addProperty("LOAD_ID", load);
            server.table("loads").add(row);
        }
        server.store("TEXTBOOK SUPPLIER SUBMISSION", call.body);
        return ServerStandIn.answer("200", "Load " + load + " dispatched");
    }

    // ---- the textbook supplier's invoices

    /** The places and titles of a load that wait for their invoice. */
    private static JsonObject invoicePlaces(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07", "SUPPLIER_ID", text(call.user, "SUPPLIER_ID"),
                "LOAD_ID", call.get("LOAD_ID"), "INVOICE_ID", "")) {
            JsonObject title = first(server, "items", "SIZE_ID", text(row, "SIZE_ID"));
            String district = text(row, "DISTRICT_CODE");
            rows.add(object("DISTRICT_CODE", district, "DISTRICT_NAME", text(first(server, "districts", "DISTRICT_CODE", district), "DISTRICT_NAME"),
                    "MANDAL_CODE", text(row, "MANDAL_CODE"), "MANDAL_NAME", text(first(server, "mandals", "MANDAL_CODE", text(row, "MANDAL_CODE")), "MANDAL_NAME"),
                    "COMPLEX_SCHOOL_ID", text(row, "SCHOOL_ID"), "SCHOOL_NAME", text(first(server, "schools", "SCHOOL_ID", text(row, "SCHOOL_ID")), "SCHOOL_NAME"),
                    "SUPPLIED_QUANTITY", text(row, "QTY"), "COMPONENT_ID", "07", "COMPONENT_NAME", text(row, "COMPONENT_NAME"),
                    "SIZE", text(row, "SIZE_ID"), "SIZENAME", text(row, "SIZE_NAME"), "MEDIUM", text(title, "MEDIUM"),
                    "CLASS", text(row, "CLASS"), "PHASE", text(row, "CLASS"), "SEMESTER", text(row, "SEMESTER")));
        }
        JsonObject answer = ServerStandIn.answer("200", "Success");
        answer.add("SupplierschoolList", rows);
        return answer;
    }

    /** An invoice PDF for the load's titles at one place. */
    private static JsonObject invoice(ServerStandIn server, ServerStandIn.Call call) {
        String supplier = text(call.user, "SUPPLIER_ID");
        String invoice = call.get("InvocieID");
        byte[] pdf = call.files.isEmpty() ? new byte[0] : call.files.values().iterator().next();
        if (!new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF")) {
            return upload("201", "Please upload the invoice as a PDF");
        }
        List<JsonObject> used = server.rows("loads", "SUPPLIER_ID", supplier, "INVOICE_ID", invoice);
        if (!used.isEmpty()) {
            return upload("201", "Invoice " + invoice + " is already given for load " + text(used.get(0), "LOAD_ID"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07", "SUPPLIER_ID", supplier, "LOAD_ID", call.get("LoadID"), "INVOICE_ID", "")) {
            if (text(row, "DISTRICT_CODE").equals(call.get("DistID")) && text(row, "MANDAL_CODE").equals(call.get("MID"))
                    && text(row, "SCHOOL_ID").equals(call.get("SchoolID"))) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return upload("201", "Load " + call.get("LoadID") + " has nothing waiting for an invoice here");
        }
        for (JsonObject row : rows) {
            row.addProperty("INVOICE_ID", invoice);
        }
        JsonObject stored = new Gson().toJsonTree(call.query).getAsJsonObject();
        stored.addProperty("FILE_SIZE", pdf.length);
        server.store("SUPPLIER INVOICE SUBMISSION", stored);
        return upload("200", "Invoice " + invoice + " uploaded for load " + call.get("LoadID"));
    }

    // ---- deliveries to the district

    /**
     * A textbooks user's login answer: a supplier's loads may have left up to a week ago; an officer
     * gets the textbook loads dispatched to the district.
     */
    /** Adds to a textbooks user's login answer the first departure day and the district's pending loads. */
    static void addPending(ServerStandIn server, JsonObject user, JsonObject answer) {
        if (!ours(user)) {
            return;
        }
        answer.addProperty("DEPARTURE_DATE", LocalDate.now().minusDays(7).toString());
        if (text(user, "DISTRICT_CODE").isEmpty()) {
            return;
        }
        Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject row : server.rows("loads", "COMPONENT_ID", "07", "STATUS", "DISPATCHED", "DISTRICT_CODE", text(user, "DISTRICT_CODE"))) {
            String load = text(row, "LOAD_ID");
            String supplier = text(row, "SUPPLIER_ID");
            vehicles.putIfAbsent(load, object("LOAD_ID", load, "VEHICLE_NO", text(row, "VEHICLE_NO"), "DRIVER_NAME", text(row, "DRIVER_NAME"),
                    "DRIVER_MOBILE_NO", text(row, "DRIVER_MOBILE_NO"), "DEPARTURE_DATE", text(row, "DEPARTURE_DATE"), "ARRIVAL_DATE", text(row, "ARRIVAL_DATE"),
                    "SUPPLIER_ID", supplier, "SUPPLIER_NAME", text(first(server, "users", "SUPPLIER_ID", supplier), "SUPPLIER_NAME"),
                    "COMPONENT_ID", "07", "COMPONENT_NAME", text(row, "COMPONENT_NAME"), "INVOICE_COPY", "", "DISTRICT_CODE", text(row, "DISTRICT_CODE"),
                    "DISTRICT_NAME", text(first(server, "districts", "DISTRICT_CODE", text(row, "DISTRICT_CODE")), "DISTRICT_NAME"),
                    "APPLICATION_TYPE", text(row, "APPLICATION_TYPE")));
            JsonObject item = items.computeIfAbsent(load + "|" + text(row, "SIZE_ID"), k -> object("LOAD_ID", load, "COMPONENT_ID", "07",
                    "COMPONENT_NAME", text(row, "COMPONENT_NAME"), "SIZE", text(row, "SIZE_ID"), "SIZE_NAME", text(row, "SIZE_NAME"),
                    "BALANCE_QTY", "0", "RECEIVED_QTY", "", "SUPPLIER_ID", supplier, "CLASS", text(row, "CLASS"), "MEDIUM_CODE", text(row, "MEDIUM_CODE"),
                    "SEMESTER", text(row, "SEMESTER"), "APPLICATION_TYPE", text(row, "APPLICATION_TYPE"), "SUPPLIED_QTY", "0", "BOX_QTY", "0"));
            item.addProperty("SUPPLIED_QTY", String.valueOf(number(text(item, "SUPPLIED_QTY")) + number(text(row, "QTY"))));
            item.addProperty("REQUIRED_QTY", text(item, "SUPPLIED_QTY"));
            item.addProperty("BOX_QTY", String.valueOf(number(text(item, "BOX_QTY")) + number(text(row, "BOX_QTY"))));
        }
        answer.add("VehicleDetails", arrayOf(vehicles.values()));
        answer.add("ItemDetails", arrayOf(items.values()));
    }

    /** An inspection of a load at the district: any title of poor quality rejects it, else it is accepted as received. */
    private static JsonObject accept(ServerStandIn server, ServerStandIn.Call call, String module) {
        String load = call.get("TEMP_LOAD_ID");
        List<JsonObject> rows = server.rows("loads", "COMPONENT_ID", "07", "LOAD_ID", load, "STATUS", "DISPATCHED", "DISTRICT_CODE", text(call.user, "DISTRICT_CODE"));
        JsonArray details = array(call.body, "ItemDetails");
        if (rows.isEmpty() || details.size() == 0) {
            return upload("203", "Load " + load + " is not pending with you");
        }
        boolean rejected = false;
        for (JsonElement element : details) {
            rejected |= "No".equalsIgnoreCase(text(element.getAsJsonObject(), "QUALITY_ITEMS"));
        }
        for (JsonObject row : rows) {
            for (JsonElement element : details) {
                if (text(element.getAsJsonObject(), "SIZE_ID").equals(text(row, "SIZE_ID"))) {
                    row.addProperty("RECEIVED_QTY", text(element.getAsJsonObject(), "RECEIVED_QTY"));
                }
            }
            row.addProperty("STATUS", rejected ? "REJECTED" : "ACCEPTED");
        }
        server.store(module, call.body);
        return upload("200", "Load " + load + (rejected ? " rejected" : " accepted"));
    }
}
