package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.StubServer.str;

/**
 * A child's leave requests and medicine notes, stored per child (data file stub/vacate.json):
 * FLM/LeaveGet, FLM/LeaveSet, FLM/MedicineGet, FLM/MedicineSet. Lists answer the newest first;
 * leave types are named by the LeaveType dictionary of Item/GetItem (stub/family.json).
 */
class Vacate {
    static void register(StubServer s) {
        s.route("FLM/LeaveGet", body -> leaves(s, body));
        s.route("FLM/LeaveSet", body -> addLeave(s, body));
        s.route("FLM/MedicineGet", body -> medicines(s, body));
        s.route("FLM/MedicineSet", body -> addMedicine(s, body));
    }

    /** Whether the asker's U/P are right and he is linked to the body's child. */
    private static boolean linked(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        return Accounts.linked(s, parent, str(body, "ChildCode"));
    }

    /** The child's records of one kind, the newest first. */
    private static JsonArray records(StubServer s, String kind, String childCode) {
        JsonArray all = s.data("vacate").getAsJsonArray(kind), found = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (childCode.equals(str(all.get(i).getAsJsonObject(), "ChildCode"))) {
                found.add(all.get(i));
            }
        }
        return found;
    }

    private static JsonObject result(String success, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Success", success);
        result.addProperty("Message", message);
        return result;
    }

    /** A list's answer: Return (Success as the list's screen compares it, Message, Count) and the list. */
    private static JsonObject list(String listName, JsonArray list, String success, String failure) {
        JsonObject answer = new JsonObject();
        JsonObject result = list.isEmpty() ? result(failure, "暂无数据") : result(success, "");
        result.addProperty("Count", String.valueOf(list.size()));
        answer.add("Return", result);
        answer.add(listName, list);
        return answer;
    }

    private static String leaveTypeName(StubServer s, String index) {
        for (JsonElement item : s.data("family").getAsJsonObject("items").getAsJsonArray("LeaveType")) {
            if (index.equals(str(item.getAsJsonObject(), "ItemIndex"))) {
                return str(item.getAsJsonObject(), "ItemContent");
            }
        }
        return "";
    }

    private static JsonObject leaves(StubServer s, JsonObject body) {
        JsonArray list = new JsonArray();
        if (linked(s, body)) {
            JsonObject states = s.data("vacate").getAsJsonObject("leaveStates");
            for (JsonElement e : records(s, "leaves", str(body, "ChildCode"))) {
                JsonObject leave = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("LeaveDate", str(leave, "BeginDate"));
                row.addProperty("LeaveTypeName", leaveTypeName(s, str(leave, "LeaveType")));
                row.addProperty("LeaveStateName", str(states, str(leave, "LeaveState")));
                list.add(row);
            }
        }
        return list("LeaveList", list, "1", "0");
    }

    private static JsonObject addLeave(StubServer s, JsonObject body) {
        if (!linked(s, body)) {
            return result("0", "账号或密码错误");
        }
        String begin = str(body, "BeginDate"), end = str(body, "EndDate");
        if (begin.isEmpty() || end.compareTo(begin) < 0 || leaveTypeName(s, str(body, "LeaveType")).isEmpty()) {
            return result("0", "传入参数不合法");
        }
        JsonObject leave = new JsonObject();
        for (String key : new String[]{"ChildCode", "ClassCode", "BeginDate", "EndDate", "LeaveType", "UserCode"}) {
            leave.addProperty(key, str(body, key));
        }
        leave.addProperty("LeaveState", "1");
        s.data("vacate").getAsJsonArray("leaves").add(leave);
        return result("1", "提交成功");
    }

    private static JsonObject medicines(StubServer s, JsonObject body) {
        JsonArray list = new JsonArray();
        if (linked(s, body)) {
            JsonObject states = s.data("vacate").getAsJsonObject("medicineStates");
            for (JsonElement e : records(s, "medicines", str(body, "ChildCode"))) {
                JsonObject medicine = e.getAsJsonObject(), row = new JsonObject();
                for (String key : new String[]{"MedicineDate", "Explain", "MedicineState", "Teacher", "TeacherName"}) {
                    row.addProperty(key, str(medicine, key));
                }
                row.addProperty("MedicineStateName", str(states, str(medicine, "MedicineState")));
                list.add(row);
            }
        }
        return list("Medicine", list, "True", "False");
    }

    private static JsonObject addMedicine(StubServer s, JsonObject body) {
        if (!linked(s, body)) {
            return result("0", "账号或密码错误");
        }
        if (str(body, "MedicineDate").isEmpty() || str(body, "Parent").isEmpty()) {
            return result("0", "传入参数不合法");
        }
        JsonObject medicine = new JsonObject();
        for (String key : new String[]{"ChildCode", "ClassCode", "MedicineDate", "Explain", "Parent"}) {
            medicine.addProperty(key, str(body, key));
        }
        medicine.addProperty("MedicineState", "1");
        medicine.addProperty("Teacher", "");
        medicine.addProperty("TeacherName", "");
        s.data("vacate").getAsJsonArray("medicines").add(medicine);
        return result("1", "保存成功");
    }
}
