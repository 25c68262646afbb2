/*
 * Every route reads and changes the same feelint data object, so FLMGetTypeList must come first:
 * it makes the record whose CMainID FLMAddChildBeh has to name. A new CMainID numbers from the
 * stored records plus one, so three records give CM0004. A submission is stored only when each
 * ItemBehList entry has a BehID equal to some grade's Fra and each item of the type appears
 * exactly once. One bad or repeated entry clears the set, so the check fails.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stub.StubServer.str;

/**
 * Sensory-integration assessments (data file stub/feelint.json): FeelInt/FLMGetTypeList (the types,
 * with the chosen child's assessment record id, made on first use), FLMGetBehFra (the grades),
 * FLMGetItemList (a type's items) and FLMAddChildBeh (one assessment: a grade for every item of a
 * type, stored against its record, child and type).
 */
class FeelInt {
    static void register(StubServer s) {
        s.route("FeelInt/FLMGetTypeList", body -> typeList(s, body));
        s.route("FeelInt/FLMGetBehFra", body -> list(s, body, "BehFraList", data(s).getAsJsonArray("grades")));
        s.route("FeelInt/FLMGetItemList", body -> list(s, body, "ItemList", items(s, str(body, "TypeId"))));
        s.route("FeelInt/FLMAddChildBeh", body -> addChildBeh(s, body));
    }

    private static JsonObject data(StubServer s) {
        return s.data("feelint");
    }

    /** The answer's Return object: Success "1" or "0", Message, Count. */
    private static JsonObject answer(boolean success, String message, int count) {
        JsonObject ret = new JsonObject();
        ret.addProperty("Success", success ? "1" : "0");
        ret.addProperty("Message", message);
        ret.addProperty("Count", String.valueOf(count));
        JsonObject answer = new JsonObject();
        answer.add("Return", ret);
        return answer;
    }

    private static JsonObject list(StubServer s, JsonObject body, String name, JsonArray rows) {
        if (s.parent(body) == null) {
            return answer(false, "账号或密码错误", 0);
        }
        JsonObject answer = answer(true, "操作成功", rows.size());
        answer.add(name, rows);
        return answer;
    }

    private static JsonArray items(StubServer s, String typeId) {
        JsonArray items = new JsonArray();
        for (JsonElement i : data(s).getAsJsonArray("items")) {
            if (typeId.equals(str(i.getAsJsonObject(), "TypeID"))) {
                items.add(i);
            }
        }
        return items;
    }

    private static JsonObject record(StubServer s, String key, String value) {
        for (JsonElement r : data(s).getAsJsonArray("records")) {
            if (!value.isEmpty() && value.equals(str(r.getAsJsonObject(), key))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject typeList(StubServer s, JsonObject body) {
        String childCode = str(body, "ChildCode");
        if (!Accounts.linked(s, s.parent(body), childCode)) {
            return answer(false, "无权查看该孩子的评测", 0);
        }
        JsonObject record = record(s, "ChildCode", childCode);
        if (record == null) {
            JsonArray records = data(s).getAsJsonArray("records");
            record = new JsonObject();
            record.addProperty("CMainID", String.format("CM%04d", records.size() + 1));
            record.addProperty("ChildCode", childCode);
            records.add(record);
        }
        JsonArray types = data(s).getAsJsonArray("types");
        JsonObject answer = answer(true, "操作成功", types.size());
        answer.getAsJsonObject("Return").addProperty("CMainID", str(record, "CMainID"));
        answer.add("TypeList", types);
        return answer;
    }

    private static JsonObject addChildBeh(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "0");
        if (parent == null) {
            answer.addProperty("Message", "账号或密码错误");
            return answer;
        }
        JsonObject record = record(s, "CMainID", str(body, "CMainID"));
        if (record == null || !Accounts.linked(s, parent, str(record, "ChildCode"))) {
            answer.addProperty("Message", "评测记录不存在");
            return answer;
        }
        Set<String> itemIds = new HashSet<>(), fras = new HashSet<>(), graded = new HashSet<>();
        items(s, str(body, "TypeID")).forEach(i -> itemIds.add(str(i.getAsJsonObject(), "ItemID")));
        data(s).getAsJsonArray("grades").forEach(g -> fras.add(str(g.getAsJsonObject(), "Fra")));
        JsonArray behs = body.has("ItemBehList") ? body.getAsJsonArray("ItemBehList") : new JsonArray();
        for (JsonElement b : behs) {
            if (!fras.contains(str(b.getAsJsonObject(), "BehID")) || !graded.add(str(b.getAsJsonObject(), "ItemID"))) {
                graded.clear();
                break;
            }
        }
        if (itemIds.isEmpty() || !graded.equals(itemIds)) {
            answer.addProperty("Message", "请为该类型的每一项选择等级");
            return answer;
        }
        JsonObject assessment = new JsonObject();
        assessment.addProperty("CMainID", str(record, "CMainID"));
        assessment.addProperty("ChildCode", str(record, "ChildCode"));
        assessment.addProperty("TypeID", str(body, "TypeID"));
        assessment.add("ItemBehList", behs.deepCopy());
        data(s).getAsJsonArray("assessments").add(assessment);
        answer.addProperty("Success", "1");
        answer.addProperty("Message", "提交成功");
        return answer;
    }
}
