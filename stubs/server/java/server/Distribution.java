/*
 * Part of the server stand-in: distribution in schools: students, remarks, tablets, indents, shoe sizes, kits availability, feedback.
 * Lists come from the seed tables distribution_* of the user's school (or mandal) and from what was submitted.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Distribution {
    private Distribution() {
    }

    static void register(ServerStandIn server) {
        server.on("DISTRIBUTION_GET_CLASSES", call -> classes(server, call, "ClassDetails", "STUDENT_BIOMETRIC_SUBMISSION",
                "CLASS", "NO_OF_STUDENTS", "STUDENTS_DISTRIBUTED", "STUDENTS_BALANCE"));
        server.on("DISTRIBUTION_GET_STUDENTS", call -> list("StudentDetails", students(server, call)));
        server.on("DISTRIBUTION_GET_ITEMS", call -> list("ComponentDetails", items(server, call)));
        server.on("STUDENT_BIOMETRIC_SUBMISSION", call -> {
            server.store("STUDENT_BIOMETRIC_SUBMISSION", call.body);
            return ServerStandIn.answer("200", "Kit distributed to " + call.get("STUDENT_ID") + " successfully");
        });
        server.on("Get_Tabs_Student_Data", call -> list("Students_Data", tabStudents(server, call)));
        server.on("SUBMIT_TABS_STUDENT_DATA", call -> {
            server.store("SUBMIT_TABS_STUDENT_DATA", call.body);
            return ServerStandIn.answer("200", "Tablet " + call.get("Serial_No") + " given to " + call.get("Student_Id"));
        });
        server.on("INDENT_FETCH_DATA", call -> list("MaterialDetails", materials(server, call)));
        server.on("INDENT_SAVE_DATA", call -> {
            server.store("INDENT_SAVE_DATA", call.body);
            return ServerStandIn.answer("200", "Indent raised successfully");
        });
        server.on("NOT_DISTRIBUTION_GET_CLASSES", call -> classes(server, call, "NotDistributionGetClases", "STUDENT_BIOMETRIC_SUBMISSION",
                "Class", "TotalChild", "DistributedChild", "NotDistributed"));
        server.on("NOT_DISTRIBUTION_GET_STUDENTS", call -> notDistributed(server, call));
        server.on("NOT_DISTRIBUTED_REMARKS_SUBMISSION", call -> {
            server.store("NOT_DISTRIBUTED_REMARKS_SUBMISSION", call.body);
            return ServerStandIn.answer("200", "Remarks of " + call.get("STUDENT_ID") + " submitted successfully");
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

    /** Per class of the user's school: its students, those with a submission of the module, the rest (under the given keys). */
    static JsonObject classes(ServerStandIn server, ServerStandIn.Call call, String list, String module, String... keys) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call))) {
            int[] count = counts.computeIfAbsent(ServerStandIn.text(student, "CLASS"), k -> new int[2]);
            count[0]++;
            count[1] += of(server, module, ServerStandIn.text(student, "STUDENT_ID")).isEmpty() ? 0 : 1;
        }
        JsonArray rows = new JsonArray();
        counts.forEach((name, count) -> {
            JsonObject row = new JsonObject();
            row.addProperty(keys[0], name);
            row.addProperty(keys[1], String.valueOf(count[0]));
            row.addProperty(keys[2], String.valueOf(count[1]));
            row.addProperty(keys[3], String.valueOf(count[0] - count[1]));
            rows.add(row);
        });
        return list(list, rows);
    }

    static JsonArray students(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call), "CLASS", call.get("CLASS"))) {
            rows.add(student);
        }
        return rows;
    }

    /** The students of the class without a kit, each with the remark given last, and the remarks to choose from. */
    static JsonObject notDistributed(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : students(server, call)) {
            JsonObject student = element.getAsJsonObject();
            String id = ServerStandIn.text(student, "STUDENT_ID");
            if (of(server, "STUDENT_BIOMETRIC_SUBMISSION", id).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("ChildID", id);
                row.addProperty("ChildName", ServerStandIn.text(student, "STUDENT_NAME"));
                row.addProperty("Gender", ServerStandIn.text(student, "STUDENT_GENDER"));
                row.addProperty("Medium", ServerStandIn.text(student, "MEDIUM"));
                row.addProperty("RemarksName", "");
                row.addProperty("KitIssued", "");
                for (JsonObject remark : of(server, "NOT_DISTRIBUTED_REMARKS_SUBMISSION", id)) {
                    for (JsonObject reason : server.rows("distribution_remarks", "RemarksID", ServerStandIn.text(remark, "REMARKS"))) {
                        row.addProperty("RemarksName", ServerStandIn.text(reason, "RemarksName"));
                        row.addProperty("KitIssued", ServerStandIn.text(remark, "Kit_Distributed"));
                    }
                }
                rows.add(row);
            }
        }
        JsonObject answer = list("NotDistributionGetStudents", rows);
        answer.add("RemarksDetails", server.table("distribution_remarks"));
        return answer;
    }

    /** The school's children with special needs, each with the serial number of the tablet given (then no longer editable). */
    static JsonArray tabStudents(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call))) {
            if (!ServerStandIn.text(student, "DISABILITY").isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("Class", ServerStandIn.text(student, "CLASS"));
                row.addProperty("Student_Id", ServerStandIn.text(student, "STUDENT_ID"));
                row.addProperty("Student_Name", ServerStandIn.text(student, "STUDENT_NAME"));
                row.addProperty("Gender", ServerStandIn.text(student, "STUDENT_GENDER"));
                row.addProperty("Age", ServerStandIn.text(student, "AGE"));
                row.addProperty("Disability", ServerStandIn.text(student, "DISABILITY"));
                row.addProperty("Disability_Percentage", ServerStandIn.text(student, "DISABILITY_PERCENTAGE"));
                row.addProperty("Flag", ServerStandIn.text(student, "FLAG"));
                row.addProperty("Serial_No", "");
                row.addProperty("Is_Editable", "Y");
                for (JsonObject given : server.submitted("SUBMIT_TABS_STUDENT_DATA")) {
                    if (ServerStandIn.text(given, "Student_Id").equals(ServerStandIn.text(student, "STUDENT_ID"))) {
                        row.addProperty("Serial_No", ServerStandIn.text(given, "Serial_No"));
                        row.addProperty("Is_Editable", "N");
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The materials the school indents, per class and gender, with the quantity indented last (then no longer editable). */
    static JsonArray materials(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject material : server.rows("distribution_materials", "SCHOOL_ID", school(call))) {
            JsonObject row = material.deepCopy();
            row.addProperty("REQUIRED_QTY", "");
            row.addProperty("SUBMITTED_QTY", "0");
            row.addProperty("STATUS", "N");
            for (JsonObject indent : server.submitted("INDENT_SAVE_DATA")) {
                for (JsonElement item : indent.getAsJsonArray("MaterialDetails")) {
                    JsonObject raised = item.getAsJsonObject();
                    if (ServerStandIn.text(indent, "School_Id").equals(school(call)) && ServerStandIn.text(raised, "MATERIAL_ID").equals(ServerStandIn.text(material, "MATERIAL_ID"))
                            && ServerStandIn.text(raised, "CLASS").equals(ServerStandIn.text(material, "CLASS")) && ServerStandIn.text(raised, "GENDER").equals(ServerStandIn.text(material, "GENDER"))) {
                        row.addProperty("SUBMITTED_QTY", ServerStandIn.text(raised, "REQUIRED_QTY"));
                        row.addProperty("STATUS", "Y");
                    }
                }
            }
            rows.add(row);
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
