/*
 * Both routes first gather the KindCodes of the parent's linked children. The list copies each
 * notice of the asked kindergarten and type and adds the request's UserType, and the single answer
 * puts Success and Message on a copy, so the stored notices stay unchanged.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stub.StubServer.str;

/**
 * Notices of the kindergartens (data file stub/notices.json): Info/HPage lists those of one
 * kindergarten and type, Info/BroInfoKind answers one by its InfoID; only for a kindergarten of the
 * parent's own children.
 */
class Notices {
    static void register(StubServer s) {
        s.route("Info/HPage", body -> list(s, body));
        s.route("Info/BroInfoKind", body -> one(s, body));
    }

    /** The KindCodes of the children of the parent that the body names, or null for a wrong U/P. */
    private static Set<String> kinds(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        if (parent == null) {
            return null;
        }
        Set<String> kinds = new HashSet<>();
        for (JsonObject link : Accounts.links(s, "UserCode", str(parent, "UserCode"))) {
            kinds.add(str(Accounts.child(s, str(link, "ChildCode")), "KindCode"));
        }
        return kinds;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "false");
        answer.addProperty("Message", message);
        return answer;
    }

    private static JsonObject list(StubServer s, JsonObject body) {
        Set<String> kinds = kinds(s, body);
        if (kinds == null) {
            return failure("账号或密码错误");
        }
        String kindCode = str(body, "KindCode");
        if (!kinds.contains(kindCode)) {
            return failure("无权查看该幼儿园的通知");
        }
        JsonArray list = new JsonArray();
        for (JsonElement n : s.data("notices").getAsJsonArray("notices")) {
            JsonObject notice = n.getAsJsonObject();
            if (kindCode.equals(str(notice, "KindCode")) && str(body, "InfoType").equals(str(notice, "InfoType"))) {
                JsonObject row = notice.deepCopy();
                row.addProperty("UserType", str(body, "UserType"));
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "true");
        answer.addProperty("Message", "操作成功");
        answer.addProperty("Count", String.valueOf(list.size()));
        answer.add("HPageList", list);
        return answer;
    }

    private static JsonObject one(StubServer s, JsonObject body) {
        Set<String> kinds = kinds(s, body);
        if (kinds == null) {
            return failure("账号或密码错误");
        }
        for (JsonElement n : s.data("notices").getAsJsonArray("notices")) {
            JsonObject notice = n.getAsJsonObject();
            if (str(body, "InfoID").equals(str(notice, "InfoID")) && kinds.contains(str(notice, "KindCode"))) {
                JsonObject answer = notice.deepCopy();
                answer.addProperty("Success", "true");
                answer.addProperty("Message", "操作成功");
                return answer;
            }
        }
        return failure("该通知不存在");
    }
}
