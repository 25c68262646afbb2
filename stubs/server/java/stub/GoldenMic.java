/*
 * At registration the base64 "files" entries are decoded into the server's files. Records, praises
 * and comments are separate arrays of the same goldenmic object, joined by GMicrID. comment()
 * builds the app's view of a record: it takes child and class names from Accounts, the kinship
 * name from the family items, and PraiseCount from the praises of that record. The list sorts
 * records newest first, so a week's records sit next to each other and a new PeriodList entry
 * starts only when the Monday-based period string changes. A new record's GMicrID is the highest
 * numeric GMicrID plus one. Stored URLs that don't start with http get the server base put in
 * front when answered.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.StubServer.str;

/**
 * The golden mic's activity records with their photos, likes and comments (data file
 * stub/goldenmic.json; its "files" are served as uploads): GMicr/FLMGetCommentList (by class and/or
 * child, grouped by week), FLMCommentInfoPage, FLMGetCommentOne, FLMAddPraise (one like per parent),
 * FLMCommentAddInfo, FLMSetCommentOne and FLMSetCommentFile; and a class's children (Bas/GetChild).
 * Times are answered as the app's server writes them: 2026/3/2 9:00:00.
 */
class GoldenMic {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/M/d H:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/M/d/0:00:00");

    static void register(StubServer s) {
        for (Map.Entry<String, JsonElement> f : s.data("goldenmic").getAsJsonObject("files").entrySet()) {
            s.files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        s.route("GMicr/FLMGetCommentList", body -> list(s, body));
        s.route("GMicr/FLMCommentInfoPage", body -> page(s, body));
        s.route("GMicr/FLMGetCommentOne", body -> page(s, body));
        s.route("GMicr/FLMAddPraise", body -> praise(s, body));
        s.route("GMicr/FLMCommentAddInfo", body -> addComment(s, body));
        s.route("GMicr/FLMSetCommentOne", body -> addRecord(s, body));
        s.route("GMicr/FLMSetCommentFile", body -> addPhotos(s, body));
        s.route("Bas/GetChild", body -> children(s, body));
    }

    private static JsonArray all(StubServer s, String name) {
        return s.data("goldenmic").getAsJsonArray(name);
    }

    private static JsonObject record(StubServer s, String gMicrID) {
        for (JsonElement r : all(s, "records")) {
            if (str(r.getAsJsonObject(), "GMicrID").equals(gMicrID)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> byRecord(StubServer s, String name, String gMicrID) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all(s, name)) {
            if (str(e.getAsJsonObject(), "GMicrID").equals(gMicrID)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** ActivityTime as stored: "2026-03-02 09:00", or a day alone as NewHomeActivity sends it. */
    private static LocalDateTime time(JsonObject record) {
        String t = str(record, "ActivityTime");
        return t.length() > 10 ? LocalDateTime.parse(t.replace(' ', 'T')) : LocalDate.parse(t).atStartOfDay();
    }

    private static JsonObject result(String success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.addProperty("Message", message);
        return answer;
    }

    /** The record as the app reads it (its "Comment"). */
    private static JsonObject comment(StubServer s, JsonObject record) {
        JsonObject child = Accounts.child(s, str(record, "ChildCode"));
        JsonObject c = new JsonObject();
        for (String key : new String[]{"GMicrID", "ClassCode", "ChildCode", "ActivityName", "KinshipTerms", "LikeDegree", "LikeMost", "KinshipName"}) {
            c.addProperty(key, str(record, key));
        }
        c.addProperty("ActivityTime", time(record).format(TIME));
        c.addProperty("KinshipTermsName", kinshipName(s, str(record, "KinshipTerms")));
        c.addProperty("ChildName", str(child, "ChildName"));
        c.addProperty("ClassName", str(child, "ClassName"));
        c.addProperty("PraiseCount", String.valueOf(byRecord(s, "praises", str(record, "GMicrID")).size()));
        return c;
    }

    /** The name of a kinship item (Item/GetItem's KinshipTerms). */
    private static String kinshipName(StubServer s, String itemCode) {
        for (JsonElement i : s.data("family").getAsJsonObject("items").getAsJsonArray("KinshipTerms")) {
            if (str(i.getAsJsonObject(), "ItemCode").equals(itemCode)) {
                return str(i.getAsJsonObject(), "ItemContent");
            }
        }
        return "";
    }

    /** Records of a class and/or a child, newest first, one PeriodList entry a week (Monday to Sunday). */
    private static JsonObject list(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        if (s.parent(body) == null) {
            answer.add("Return", result("false", "账号或密码错误"));
            return answer;
        }
        String classCode = str(body, "ClassCode");
        String childCode = str(body, "ChildCode");
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement r : all(s, "records")) {
            JsonObject record = r.getAsJsonObject();
            if ((classCode.isEmpty() || classCode.equals(str(record, "ClassCode")))
                    && (childCode.isEmpty() || childCode.equals(str(record, "ChildCode")))) {
                records.add(record);
            }
        }
        records.sort(Comparator.comparing(GoldenMic::time).reversed());
        JsonArray periods = new JsonArray();
        String period = null;
        JsonArray comments = null;
        for (JsonObject record : records) {
            LocalDate monday = time(record).toLocalDate().with(DayOfWeek.MONDAY);
            String p = monday.format(DAY) + "~" + monday.plusDays(6).format(DAY);
            if (!p.equals(period)) {
                period = p;
                comments = new JsonArray();
                JsonObject entry = new JsonObject();
                entry.addProperty("ActivityPeriod", p);
                entry.add("CommentList", comments);
                periods.add(entry);
            }
            comments.add(comment(s, record));
        }
        JsonObject ret = result("true", "操作成功！");
        ret.addProperty("Count", String.valueOf(records.size()));
        answer.add("Return", ret);
        answer.add("PeriodList", periods);
        return answer;
    }

    /** One record: its Comment, URLList and, for its page, the comments (InfoList; the asker's own as "我"). */
    private static JsonObject page(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject record = record(s, str(body, "GMicrID"));
        JsonObject answer = new JsonObject();
        if (parent == null || record == null) {
            answer.add("Return", result("false", parent == null ? "账号或密码错误" : "没有这条记录"));
            return answer;
        }
        answer.add("Return", result("true", "操作成功！"));
        answer.add("Comment", comment(s, record));
        JsonArray infoList = new JsonArray();
        for (JsonObject c : byRecord(s, "comments", str(record, "GMicrID"))) {
            JsonObject info = new JsonObject();
            info.addProperty("UserName", str(c, "UserCode").equals(str(parent, "UserCode")) ? "我" : str(c, "UserName"));
            info.addProperty("Comment", str(c, "Comment"));
            infoList.add(info);
        }
        answer.add("InfoList", infoList);
        JsonArray urls = new JsonArray();
        for (JsonElement u : record.getAsJsonArray("URLList")) {
            urls.add(u.getAsString().startsWith("http") ? u.getAsString() : s.base() + u.getAsString());
        }
        answer.add("URLList", urls);
        return answer;
    }

    private static JsonObject praise(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String gMicrID = str(body, "GMicrID");
        if (parent == null || record(s, gMicrID) == null) {
            return result("0", parent == null ? "账号或密码错误" : "没有这条记录");
        }
        List<JsonObject> praises = byRecord(s, "praises", gMicrID);
        boolean liked = praises.stream().anyMatch(p -> str(p, "UserCode").equals(str(parent, "UserCode")));
        JsonObject answer = result(liked ? "0" : "1", liked ? "已经点过赞了" : "点赞成功");
        if (!liked) {
            JsonObject p = new JsonObject();
            p.addProperty("GMicrID", gMicrID);
            p.addProperty("UserCode", str(parent, "UserCode"));
            all(s, "praises").add(p);
        }
        answer.addProperty("PraiseCount", String.valueOf(praises.size() + (liked ? 0 : 1)));
        return answer;
    }

    /** A comment, signed as "孩子的称谓" when the parent is linked to the child given, else by the parent's name. */
    private static JsonObject addComment(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String gMicrID = str(body, "GMicrID");
        if (parent == null || record(s, gMicrID) == null || str(body, "Comment").trim().isEmpty()) {
            return result("0", parent == null ? "账号或密码错误" : "评论失败");
        }
        String name = str(parent, "UserName");
        for (JsonObject l : Accounts.links(s, "UserCode", str(parent, "UserCode"))) {
            if (str(l, "ChildCode").equals(str(body, "ChildCode"))) {
                name = str(Accounts.child(s, str(l, "ChildCode")), "ChildName") + "的" + str(l, "ChengWei");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("GMicrID", gMicrID);
        c.addProperty("UserCode", str(parent, "UserCode"));
        c.addProperty("UserName", name);
        c.addProperty("Comment", str(body, "Comment"));
        all(s, "comments").add(c);
        return result("1", "发表成功");
    }

    /** A family activity record of one of the parent's children; answers its new GMicrID. */
    private static JsonObject addRecord(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject c = body.has("Comment") ? body.getAsJsonObject("Comment") : new JsonObject();
        boolean linked = Accounts.linked(s, parent, str(c, "ChildCode"));
        if (!linked || str(c, "ActivityName").isEmpty()) {
            return result("0", parent == null ? "账号或密码错误" : "保存失败");
        }
        int id = 0;
        for (JsonElement r : all(s, "records")) {
            id = Math.max(id, Integer.parseInt(str(r.getAsJsonObject(), "GMicrID")));
        }
        JsonObject record = new JsonObject();
        record.addProperty("GMicrID", String.valueOf(id + 1));
        record.addProperty("ClassCode", str(Accounts.child(s, str(c, "ChildCode")), "ClassCode"));
        record.addProperty("UserCode", str(parent, "UserCode"));
        for (String key : new String[]{"ChildCode", "ActivityName", "ActivityTime", "KinshipTerms", "LikeDegree", "LikeMost", "KinshipName"}) {
            record.addProperty(key, str(c, key));
        }
        record.add("URLList", new JsonArray());
        all(s, "records").add(record);
        JsonObject answer = result("1", "保存成功");
        answer.addProperty("GMicrID", str(record, "GMicrID"));
        return answer;
    }

    /** The photos of a record that the asker wrote. */
    private static JsonObject addPhotos(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        JsonObject record = record(s, str(body, "GMicrID"));
        if (parent == null || record == null || !str(record, "UserCode").equals(str(parent, "UserCode"))) {
            return result("0", parent == null ? "账号或密码错误" : "上传失败");
        }
        if (body.has("URLList") && body.get("URLList").isJsonArray()) {
            record.getAsJsonArray("URLList").addAll(body.getAsJsonArray("URLList"));
        }
        return result("1", "上传成功");
    }

    /** The children of a class (ChildList of ChildCode, ChildName). */
    private static JsonObject children(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        if (s.parent(body) == null) {
            return answer;
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : s.data("accounts").getAsJsonArray("children")) {
            if (str(c.getAsJsonObject(), "ClassCode").equals(str(body, "ClassCode"))) {
                JsonObject child = new JsonObject();
                child.addProperty("ChildCode", str(c.getAsJsonObject(), "ChildCode"));
                child.addProperty("ChildName", str(c.getAsJsonObject(), "ChildName"));
                list.add(child);
            }
        }
        answer.add("ChildList", list);
        return answer;
    }
}
