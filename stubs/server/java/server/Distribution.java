/*
 * Part of the server stand-in: distribution in schools: students, remarks, tablets, indents, shoe sizes, kits availability, feedback.
 * Lists come from the seed tables distribution_* of the user's school (or mandal) and from what was submitted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Distribution {
    private Distribution() {
    }

    static void register(ServerStandIn server) {
        server.on("DISTRIBUTION_GET_CLASSES", call -> classes(server, call, "ClassDetails", "STUDENT_BIOMETRIC_SUBMISSION"));
        server.on("DISTRIBUTION_GET_STUDENTS", call -> list("StudentDetails", students(server, call)));
        server.on("DISTRIBUTION_GET_ITEMS", call -> list("ComponentDetails", items(server, call)));
        server.on("STUDENT_BIOMETRIC_SUBMISSION", call -> {
            server.store("STUDENT_BIOMETRIC_SUBMISSION", call.body);
            return ServerStandIn.answer("200", "Kit distributed to " + call.get("STUDENT_ID") + " successfully");
        });
    }

    static String school(ServerStandIn.Call call) {
        return ServerStandIn.text(call.user, "SCHOOL_ID");
    }

    static JsonObject list(String key, JsonArray rows) {
        JsonObject answer = ServerStandIn.answer(rows.size() == 0 ? "201" : "200", rows.size() == 0 ? "No data found" : "Success");
        answer.add(key, rows);
        return answer;
    }

    /** The submissions of a module for one student, newest last. */
    static List<JsonObject> of(ServerStandIn server, String module, String student) {
        List<JsonObject> found = server.submitted(module);
        found.removeIf(row -> !student.equals(ServerStandIn.text(row, "STUDENT_ID")));
        return found;
    }

    /** Per class of the user's school: its students, those with a submission of the module, the rest. */
    static JsonObject classes(ServerStandIn server, ServerStandIn.Call call, String key, String module) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call))) {
            JsonObject row = null;
            for (JsonElement existing : rows) {
                row = ServerStandIn.text(existing.getAsJsonObject(), "CLASS").equals(ServerStandIn.text(student, "CLASS")) ? existing.getAsJsonObject() : row;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("CLASS", ServerStandIn.text(student, "CLASS"));
                row.addProperty("NO_OF_STUDENTS", 0);
                row.addProperty("STUDENTS_DISTRIBUTED", 0);
                rows.add(row);
            }
            int done = of(server, module, ServerStandIn.text(student, "STUDENT_ID")).isEmpty() ? 0 : 1;
            row.addProperty("NO_OF_STUDENTS", row.get("NO_OF_STUDENTS").getAsInt() + 1);
            row.addProperty("STUDENTS_DISTRIBUTED", row.get("STUDENTS_DISTRIBUTED").getAsInt() + done);
            row.addProperty("STUDENTS_BALANCE", row.get("NO_OF_STUDENTS").getAsInt() - row.get("STUDENTS_DISTRIBUTED").getAsInt());
        }
        return list(key, rows);
    }

    static JsonArray students(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call), "CLASS", call.get("CLASS"))) {
            rows.add(student);
        }
        return rows;
    }

    /** The kit of the school: each item's quantity a student gets, what is left and whether the student has it. */
    static JsonArray items(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject kit : server.rows("distribution_kits", "SCHOOL_ID", school(call))) {
            JsonObject row = kit.deepCopy();
            int given = 0;
            String delivered = "N";
            for (JsonObject done : server.submitted("STUDENT_BIOMETRIC_SUBMISSION")) {
                for (JsonElement item : done.getAsJsonArray("ComponentDetails")) {
                    JsonObject component = item.getAsJsonObject();
                    if (ServerStandIn.text(component, "COMPONENT_ID").equals(ServerStandIn.text(kit, "COMPONENT_ID"))
                            && "Y".equals(ServerStandIn.text(component, "STATUS"))) {
                        given += Integer.parseInt(ServerStandIn.text(kit, "QUANTITY"));
                        delivered = ServerStandIn.text(done, "STUDENT_ID").equals(call.get("STUDENT_ID")) ? "Y" : delivered;
                    }
                }
            }
            row.addProperty("AVAILABLE_QUANTITY", String.valueOf(Integer.parseInt(ServerStandIn.text(kit, "STOCK")) - given));
            row.addProperty("IS_DELIVERED", delivered);
            row.addProperty("IS_ENABLED", "Y");
            rows.add(row);
        }
        return rows;
    }
}
