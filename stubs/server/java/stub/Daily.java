package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.StubServer.str;

/**
 * Daily focus (data file stub/daily.json): the teachers' daily records of a child (attendance,
 * ranking, the indicators by type code) and the parent's Mark and Parent signature.
 * FLM/DailyGet answers one child's day, FLM/DailySet stores the parent's part of it.
 */
class Daily {
    static void register(StubServer s) {
        s.route("FLM/DailyGet", body -> get(s, body));
        s.route("FLM/DailySet", body -> set(s, body));
    }

    /** Why the parent of the body may not see this child, or null when he may. */
    private static String refusal(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        if (parent == null) {
            return "账号或密码错误";
        }
        boolean linked = Accounts.linked(s, parent, str(body, "ChildCode"));
        return linked ? null : "无权查看该孩子";
    }

    /** The stored record of a child and day, or null. */
    private static JsonObject record(StubServer s, String childCode, String day) {
        for (JsonElement r : s.data("daily").getAsJsonArray("records")) {
            JsonObject record = r.getAsJsonObject();
            if (childCode.equals(str(record, "ChildCode")) && day.equals(str(record, "ObservationDay"))) {
                return record;
            }
        }
        return null;
    }

    /** Share of the class's children present that day, in percent; "" when nobody of it is recorded. */
    private static String attendance(StubServer s, String classCode, String day) {
        int children = 0, recorded = 0, present = 0;
        for (JsonElement c : s.data("accounts").getAsJsonArray("children")) {
            if (classCode.equals(str(c.getAsJsonObject(), "ClassCode"))) {
                children++;
                JsonObject record = record(s, str(c.getAsJsonObject(), "ChildCode"), day);
                recorded += record == null ? 0 : 1;
                present += record != null && "true".equals(str(record, "Present")) ? 1 : 0;
            }
        }
        return recorded == 0 ? "" : String.valueOf(present * 100.0 / children);
    }

    /** "name：value" for each requested type code, in the request's order. */
    private static JsonArray indicators(StubServer s, JsonElement types, JsonObject record) {
        JsonArray list = new JsonArray();
        JsonObject names = s.data("daily").getAsJsonObject("types");
        JsonObject items = record == null ? null : record.getAsJsonObject("Items");
        if (types != null && types.isJsonArray()) {
            for (JsonElement type : types.getAsJsonArray()) {
                list.add(str(names, type.getAsString()) + "：" + str(items, type.getAsString()));
            }
        }
        return list;
    }

    private static JsonObject get(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        String refusal = refusal(s, body);
        result.addProperty("Success", refusal == null ? "1" : "0");
        result.addProperty("Message", refusal == null ? "操作成功" : refusal);
        answer.add("Return", result);
        if (refusal != null) {
            return answer;
        }
        String childCode = str(body, "ChildCode"), day = str(body, "ObservationDay");
        JsonObject child = Accounts.child(s, childCode);
        JsonObject record = record(s, childCode, day);
        JsonObject daily = new JsonObject();
        daily.addProperty("AttPercent", attendance(s, str(child, "ClassCode"), day));
        for (String key : new String[]{"Ranking", "Mark", "Parent"}) {
            daily.addProperty(key, str(record, key));
        }
        answer.add("daily", daily);
        JsonObject concern = new JsonObject();
        concern.addProperty("ChildCode", childCode);
        concern.addProperty("ChildName", str(child, "ChildName"));
        concern.addProperty("Title1", str(s.data("daily"), "Title1"));
        concern.addProperty("Title2", str(s.data("daily"), "Title2"));
        concern.add("Daily1", indicators(s, body.get("TypeList1"), record));
        concern.add("Daily2", indicators(s, body.get("TypeList2"), record));
        answer.add("Concern", concern);
        return answer;
    }

    private static JsonObject set(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        String refusal = refusal(s, body);
        answer.addProperty("Success", refusal == null ? "1" : "0");
        answer.addProperty("Message", refusal == null ? "保存成功" : refusal);
        if (refusal != null) {
            return answer;
        }
        JsonObject record = record(s, str(body, "ChildCode"), str(body, "ObservationDay"));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("ChildCode", str(body, "ChildCode"));
            record.addProperty("ObservationDay", str(body, "ObservationDay"));
            record.add("Items", new JsonObject());
            s.data("daily").getAsJsonArray("records").add(record);
        }
        record.addProperty("Mark", str(body, "Mark"));
        record.addProperty("Parent", str(body, "Parent"));
        return answer;
    }
}
