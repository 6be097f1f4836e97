/*
 * Part of the server stand-in: distribution in schools: students, remarks, tablets, indents, shoe sizes, kits availability, feedback.
 * Lists come from the seed tables distribution_* of the user's school (or mandal) and from what was submitted.
 */
package server;

import static server.ServerStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Distribution {
    private Distribution() {
    }

    static void register(ServerStandIn server) {
        server.on("DISTRIBUTION_GET_CLASSES", call -> classes(server, call, "ClassDetails", student -> distributed(server, student),
                "CLASS", "NO_OF_STUDENTS", "STUDENTS_DISTRIBUTED", "STUDENTS_BALANCE"));
        server.on("DISTRIBUTION_GET_STUDENTS", call -> list("StudentDetails", students(server, call)));
        server.on("DISTRIBUTION_GET_ITEMS", call -> list("ComponentDetails", items(server, call)));
        server.on("STUDENT_BIOMETRIC_SUBMISSION", call -> keep(server, call, "STUDENT_BIOMETRIC_SUBMISSION",
                "Kit distributed to " + call.get("STUDENT_ID") + " successfully"));
        server.on("Get_Tabs_Student_Data", call -> list("Students_Data", tabStudents(server, call)));
        server.on("SUBMIT_TABS_STUDENT_DATA", call -> keep(server, call, "SUBMIT_TABS_STUDENT_DATA",
                "Tablet " + call.get("Serial_No") + " given to " + call.get("Student_Id")));
        server.on("INDENT_FETCH_DATA", call -> list("MaterialDetails", materials(server, call)));
        server.on("INDENT_SAVE_DATA", call -> keep(server, call, "INDENT_SAVE_DATA", "Indent raised successfully"));
        server.on("GET_CLASSES", call -> classes(server, call, "ClassesData", student -> !shoeSize(server, student).isEmpty(),
                "Class", "Total_Students", "Students_Submitted", "Students_Balance"));
        server.on("GET_STUDENTS", call -> list("SheoStudentsData", shoeStudents(server, call)));
        server.on("SHOE_SIZE_SUBMISSION", call -> keep(server, call, "SHOE_SIZE_SUBMISSION",
                "Shoe sizes of " + call.body.getAsJsonArray("ShoeSizeSubmission").size() + " students submitted successfully"));
        server.on("GET_SHOES_REQUIREMENT_DATA", call -> list("Shoe_Requiremnt_Details", shoeRequirement(server, call)));
        server.on("SUBMIT_REQUIRED_SHOE_DATA", call -> keep(server, call, "SUBMIT_REQUIRED_SHOE_DATA",
                "Shoes requirement submitted successfully"));
        server.on("GET_SHOE_SIZES", call -> list("ShoeVerificationDetails", shoeVerification(server, call)));
        server.on("SUBMIT_VERIFIED_SHOE_SIZES", call -> keep(server, call, "SUBMIT_VERIFIED_SHOE_SIZES",
                "Shoe sizes verified successfully"));
        for (String role : new String[]{"HM", "MEO"}) {
            server.on("GET_KITS_AVAILABILITY_" + role, call -> kitsAvailability(server, call, "SUBMIT_KITS_AVAILABILITY_" + role));
            server.on("SUBMIT_KITS_AVAILABILITY_" + role, call -> keep(server, call, "SUBMIT_KITS_AVAILABILITY_" + role,
                    "Kits availability submitted successfully"));
        }
        server.on("GET_ITEMS_FEEDBACK", call -> feedback(server, call));
        server.on("ITEMS_FEEDBACK_SUBMISSION", call -> keep(server, call, "ITEMS_FEEDBACK_SUBMISSION", "Feedback submitted successfully"));
        server.on("NOT_DISTRIBUTION_GET_CLASSES", call -> classes(server, call, "NotDistributionGetClases", student -> distributed(server, student),
                "Class", "TotalChild", "DistributedChild", "NotDistributed"));
        server.on("NOT_DISTRIBUTION_GET_STUDENTS", call -> notDistributed(server, call));
        server.on("NOT_DISTRIBUTED_REMARKS_SUBMISSION", call -> keep(server, call, "NOT_DISTRIBUTED_REMARKS_SUBMISSION",
                "Remarks of " + call.get("STUDENT_ID") + " submitted successfully"));
    }

    static String school(ServerStandIn.Call call) {
        return text(call.user, "SCHOOL_ID");
    }

    static JsonObject list(String key, JsonArray rows) {
        JsonObject answer = ServerStandIn.answer(rows.size() == 0 ? "201" : "200", rows.size() == 0 ? "No data found" : "Success");
        answer.add(key, rows);
        return answer;
    }

    /** The submissions of a module for one student, newest last. */
    static List<JsonObject> of(ServerStandIn server, String module, String student) {
        List<JsonObject> found = server.submitted(module);
        found.removeIf(row -> !student.equals(text(row, "STUDENT_ID")));
        return found;
    }

    static boolean distributed(ServerStandIn server, JsonObject student) {
        return !of(server, "STUDENT_BIOMETRIC_SUBMISSION", text(student, "STUDENT_ID")).isEmpty();
    }

    /** The student's shoe size: the one captured last, else the enrolment's. */
    static String shoeSize(ServerStandIn server, JsonObject student) {
        String size = text(student, "SHOE_SIZE");
        for (JsonObject captured : server.submitted("SHOE_SIZE_SUBMISSION")) {
            for (JsonElement child : captured.getAsJsonArray("ShoeSizeSubmission")) {
                if (text(child.getAsJsonObject(), "CHILD_ID").equals(text(student, "STUDENT_ID"))) {
                    size = text(child.getAsJsonObject(), "SHOE_SIZE");
                }
            }
        }
        return size;
    }

    /** The last submission of the module whose key has the value, or an empty one. */
    static JsonObject last(ServerStandIn server, String module, String key, String value) {
        JsonObject found = new JsonObject();
        for (JsonObject row : server.submitted(module)) {
            found = value.equals(text(row, key)) ? row : found;
        }
        return found;
    }

    /** The row's list under the key, or an empty one. */
    static JsonArray array(JsonObject row, String key) {
        return row.has(key) ? row.getAsJsonArray(key) : new JsonArray();
    }

    /** Keeps a submission with the user's school and mandal (the app does not send them all) and answers. */
    static JsonObject keep(ServerStandIn server, ServerStandIn.Call call, String module, String message) {
        JsonObject kept = call.body.deepCopy();
        kept.addProperty("USER_SCHOOL", school(call));
        kept.addProperty("USER_MANDAL", text(call.user, "MANDAL_CODE"));
        server.store(module, kept);
        return ServerStandIn.answer("200", message);
    }

    /** Per class of the user's school: its students, those with a submission of the module, the rest (under the given keys). */
    static JsonObject classes(ServerStandIn server, ServerStandIn.Call call, String list, Predicate<JsonObject> done, String... keys) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call))) {
            int[] count = counts.computeIfAbsent(text(student, "CLASS"), k -> new int[2]);
            count[0]++;
            count[1] += done.test(student) ? 1 : 0;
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
            String id = text(student, "STUDENT_ID");
            if (!distributed(server, student)) {
                JsonObject row = new JsonObject();
                row.addProperty("ChildID", id);
                row.addProperty("ChildName", text(student, "STUDENT_NAME"));
                row.addProperty("Gender", text(student, "STUDENT_GENDER"));
                row.addProperty("Medium", text(student, "MEDIUM"));
                row.addProperty("RemarksName", "");
                row.addProperty("KitIssued", "");
                for (JsonObject remark : of(server, "NOT_DISTRIBUTED_REMARKS_SUBMISSION", id)) {
                    for (JsonObject reason : server.rows("distribution_remarks", "RemarksID", text(remark, "REMARKS"))) {
                        row.addProperty("RemarksName", text(reason, "RemarksName"));
                        row.addProperty("KitIssued", text(remark, "Kit_Distributed"));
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
            if (!text(student, "DISABILITY").isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("Class", text(student, "CLASS"));
                row.addProperty("Student_Id", text(student, "STUDENT_ID"));
                row.addProperty("Student_Name", text(student, "STUDENT_NAME"));
                row.addProperty("Gender", text(student, "STUDENT_GENDER"));
                row.addProperty("Age", text(student, "AGE"));
                row.addProperty("Disability", text(student, "DISABILITY"));
                row.addProperty("Disability_Percentage", text(student, "DISABILITY_PERCENTAGE"));
                row.addProperty("Flag", text(student, "FLAG"));
                row.addProperty("Serial_No", "");
                row.addProperty("Is_Editable", "Y");
                for (JsonObject given : server.submitted("SUBMIT_TABS_STUDENT_DATA")) {
                    if (text(given, "Student_Id").equals(text(student, "STUDENT_ID"))) {
                        row.addProperty("Serial_No", text(given, "Serial_No"));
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
                    if (text(indent, "USER_SCHOOL").equals(school(call))
                            && text(raised, "MATERIAL_ID").equals(text(material, "MATERIAL_ID"))
                            && text(raised, "CLASS").equals(text(material, "CLASS"))
                            && text(raised, "GENDER").equals(text(material, "GENDER"))) {
                        row.addProperty("SUBMITTED_QTY", text(raised, "REQUIRED_QTY"));
                        row.addProperty("STATUS", "Y");
                    }
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The class's students with their shoe sizes; a size not yet given is pending ("P") and editable. */
    static JsonArray shoeStudents(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", school(call), "CLASS", call.get("Class"))) {
            JsonObject row = new JsonObject();
            row.addProperty("CHILDID", text(student, "STUDENT_ID"));
            row.addProperty("CHILDNAME", text(student, "STUDENT_NAME"));
            row.addProperty("GENDER", text(student, "STUDENT_GENDER"));
            row.addProperty("MEDIUM", text(student, "MEDIUM"));
            row.addProperty("SHOESIZE", shoeSize(server, student));
            row.addProperty("STATUS", shoeSize(server, student).isEmpty() ? "P" : "S");
            row.addProperty("InputAllow", "InputType.TYPE_CLASS_NUMBER");
            row.addProperty("MaxLength", "2");
            row.addProperty("MinValue", "1");
            row.addProperty("MaxValue", "13");
            rows.add(row);
        }
        return rows;
    }

    /** Per shoe size: what the school received, and the required and surplus quantities it gave last (then fixed). */
    static JsonArray shoeRequirement(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        JsonObject given = last(server, "SUBMIT_REQUIRED_SHOE_DATA", "USER_SCHOOL", school(call));
        for (JsonObject size : server.rows("distribution_shoe_sizes")) {
            JsonObject row = new JsonObject();
            row.addProperty("SIZE_ID", text(size, "SIZE_ID"));
            row.addProperty("SIZE_NAME", text(size, "SIZE_NAME"));
            row.addProperty("RECEIVED_QTY", "0");
            for (JsonObject received : server.rows("distribution_shoes", "SCHOOL_ID", school(call), "SIZE_ID", text(size, "SIZE_ID"))) {
                row.addProperty("RECEIVED_QTY", text(received, "RECEIVED_QTY"));
            }
            row.addProperty("STATUS", given.has("Required_Shoe_Details") ? "Y" : "N");
            for (JsonElement element : array(given, "Required_Shoe_Details")) {
                JsonObject entered = element.getAsJsonObject();
                if (text(entered, "SIZE_ID").equals(text(size, "SIZE_ID"))) {
                    row.addProperty("REQUIRED_QTY", text(entered, "REQUIRED_QTY"));
                    row.addProperty("SURPLUS_QTY", text(entered, "SURPLUS_QTY"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Per shoe size in the MEO's mandal: the pairs indented (the students' sizes), supplied (received by its schools)
     * and, once verified, the quantities entered; verifiable ("Y") until then.
     */
    static JsonArray shoeVerification(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        String mandal = text(call.user, "MANDAL_CODE");
        JsonObject verified = last(server, "SUBMIT_VERIFIED_SHOE_SIZES", "USER_MANDAL", mandal);
        for (JsonObject size : server.rows("distribution_shoe_sizes")) {
            JsonObject row = size.deepCopy();
            row.addProperty("SIZENAME", text(size, "SIZE_NAME"));
            int indented = 0;
            int supplied = 0;
            for (JsonObject school : server.rows("schools", "MANDAL_CODE", mandal)) {
                for (JsonObject student : server.rows("distribution_students", "SCHOOL_ID", text(school, "SCHOOL_ID"))) {
                    indented += shoeSize(server, student).equals(text(size, "SIZE_NAME")) ? 1 : 0;
                }
                for (JsonObject received : server.rows("distribution_shoes", "SCHOOL_ID", text(school, "SCHOOL_ID"),
                        "SIZE_ID", text(size, "SIZE_ID"))) {
                    supplied += Integer.parseInt(text(received, "RECEIVED_QTY"));
                }
            }
            row.addProperty("INDENT_QTY", String.valueOf(indented));
            row.addProperty("SUPPLIED_QTY", String.valueOf(supplied));
            row.addProperty("DISTRICT_CODE", text(call.user, "DISTRICT_CODE"));
            row.addProperty("MANDAL_CODE", mandal);
            row.addProperty("STATUS", verified.has("VerifiedShoeSizeDetails") ? "N" : "Y");
            for (JsonElement element : array(verified, "VerifiedShoeSizeDetails")) {
                JsonObject entered = element.getAsJsonObject();
                if (text(entered, "SIZE_ID").equals(text(size, "SIZE_ID"))) {
                    for (String key : new String[]{"NOT_FIT_QTY", "REQUIRED_QTY", "SURPLUS_QTY"}) {
                        row.addProperty(key, text(entered, key));
                    }
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The figures the school (or mandal) gave last, shown fixed ("P"), or none yet. */
    static JsonObject kitsAvailability(ServerStandIn server, ServerStandIn.Call call, String module) {
        JsonObject given = school(call).isEmpty() ? last(server, module, "USER_MANDAL", text(call.user, "MANDAL_CODE"))
                : last(server, module, "USER_SCHOOL", school(call));
        JsonObject answer = ServerStandIn.answer("200", "Success");
        for (Map.Entry<String, JsonElement> entry : given.entrySet()) {
            if (entry.getKey().contains("KITS") || entry.getKey().contains("ENROLL")) {
                answer.add(entry.getKey(), entry.getValue());
            }
        }
        answer.addProperty("IS_SUBMITTED", given.size() == 0 ? "N" : "P");
        return answer;
    }

    /** Each kit item of the school to rate (four options each), with the rating given last. */
    static JsonObject feedback(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray items = new JsonArray();
        JsonArray options = new JsonArray();
        JsonObject given = last(server, "ITEMS_FEEDBACK_SUBMISSION", "USER_SCHOOL", school(call));
        for (JsonObject kit : server.rows("distribution_kits", "SCHOOL_ID", school(call))) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"SCHOOL_ID", "COMPONENT_ID", "COMPONENT_NAME"}) {
                item.addProperty(key, text(kit, key));
            }
            item.addProperty("INPUT_TYPE", "Radio4");
            item.addProperty("FONT_SIZE", "14");
            item.addProperty("VALUE", "");
            item.addProperty("VALUE_REMARKS", "");
            for (JsonElement element : array(given, "ItemsFeedBack")) {
                if (text(element.getAsJsonObject(), "COMPONENT_ID").equals(text(kit, "COMPONENT_ID"))) {
                    item.addProperty("VALUE", text(element.getAsJsonObject(), "VALUE"));
                    item.addProperty("VALUE_REMARKS", text(element.getAsJsonObject(), "VALUE_REMARKS"));
                }
            }
            items.add(item);
            for (JsonObject option : server.rows("distribution_feedback_options")) {
                JsonObject row = option.deepCopy();
                row.addProperty("COMPONENT_ID", text(kit, "COMPONENT_ID"));
                options.add(row);
            }
        }
        JsonObject answer = list("ItemsFeedBack", items);
        answer.add("ItemsFeedBackOptions", options);
        return answer;
    }

    /** The kit of the school: each item's quantity a student gets, what is left and whether the student has it. */
    static JsonArray items(ServerStandIn server, ServerStandIn.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject kit : server.rows("distribution_kits", "SCHOOL_ID", school(call))) {
            JsonObject row = kit.deepCopy();
            int given = 0;
            String delivered = "N";
            for (JsonObject done : server.submitted("STUDENT_BIOMETRIC_SUBMISSION")) {
                for (JsonElement item : text(done, "USER_SCHOOL").equals(school(call))
                        ? array(done, "ComponentDetails") : new JsonArray()) {
                    JsonObject component = item.getAsJsonObject();
                    if (text(component, "COMPONENT_ID").equals(text(kit, "COMPONENT_ID"))
                            && "Y".equals(text(component, "STATUS"))) {
                        given += Integer.parseInt(text(kit, "QUANTITY"));
                        delivered = text(done, "STUDENT_ID").equals(call.get("STUDENT_ID")) ? "Y" : delivered;
                    }
                }
            }
            row.addProperty("AVAILABLE_QUANTITY", String.valueOf(Integer.parseInt(text(kit, "STOCK")) - given));
            row.addProperty("IS_DELIVERED", delivered);
            row.addProperty("IS_ENABLED", "Y");
            rows.add(row);
        }
        return rows;
    }
}
