package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.StubServer.str;

/**
 * Parents, children and the links between them (data file stub/accounts.json):
 * Parents/PostLogin and Parents/PostUpdChild.
 */
class Accounts {
    static void register(StubServer s) {
        s.route("Parents/PostLogin", body -> login(s, body));
        s.route("Parents/PostUpdChild", body -> updateChild(s, body));
    }

    static JsonObject find(StubServer s, String key, String value, String passWord) {
        for (JsonElement p : s.data("accounts").getAsJsonArray("parents")) {
            JsonObject parent = p.getAsJsonObject();
            if (!value.isEmpty() && value.equals(str(parent, key)) && str(parent, "PassWord").equals(passWord)) {
                return parent;
            }
        }
        return null;
    }

    /** The child with this code, or null. */
    static JsonObject child(StubServer s, String childCode) {
        for (JsonElement c : s.data("accounts").getAsJsonArray("children")) {
            if (childCode.equals(str(c.getAsJsonObject(), "ChildCode"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether this parent (null: nobody) is linked to this child. */
    static boolean linked(StubServer s, JsonObject parent, String childCode) {
        return parent != null && links(s, "ChildCode", childCode).stream()
                .anyMatch(l -> str(l, "UserCode").equals(str(parent, "UserCode")));
    }

    /** The links (UserCode, ChildCode, ChengWei, IsChildManager) of a parent, or of a child. */
    static List<JsonObject> links(StubServer s, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement l : s.data("accounts").getAsJsonArray("links")) {
            if (value.equals(str(l.getAsJsonObject(), key))) {
                found.add(l.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject login(StubServer s, JsonObject body) {
        JsonObject parent = find(s, "LoginCode", str(body, "LoginCode"), str(body, "PassWord"));
        JsonObject user = new JsonObject();
        if (parent == null) {
            user.addProperty("Success", "False");
            user.addProperty("Msg", "账号或密码错误");
            return user;
        }
        user.addProperty("Success", "True");
        user.addProperty("Msg", "登录成功");
        for (String key : new String[]{"LoginCode", "PassWord", "UserCode"}) {
            user.addProperty(key, str(parent, key));
        }
        JsonArray chList = new JsonArray();
        for (JsonObject link : links(s, "UserCode", str(parent, "UserCode"))) {
            JsonObject ch = child(s, str(link, "ChildCode")).deepCopy();
            for (String key : new String[]{"LoginCode", "PassWord", "UserName", "PhoneNumber"}) {
                ch.addProperty(key, str(parent, key));
            }
            ch.addProperty("ChengWei", str(link, "ChengWei"));
            ch.addProperty("IsChildManager", str(link, "IsChildManager"));
            chList.add(ch);
        }
        user.add("ChList", chList);
        return user;
    }

    private static JsonObject updateChild(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String childCode = str(body, "ChildCode");
        JsonObject answer = new JsonObject();
        if (!linked(s, parent, childCode)) {
            answer.addProperty("HasError", "true");
            answer.addProperty("Message", parent == null ? "账号或密码错误" : "无权修改该孩子的信息");
            return answer;
        }
        JsonObject child = child(s, childCode);
        child.addProperty("ChildName", str(body, "ChildName"));
        child.addProperty("Birthday", str(body, "Birthday"));
        child.addProperty("Gender", str(body, "Gender"));
        child.addProperty("IsInit", "true");
        answer.addProperty("HasError", "false");
        answer.addProperty("Message", "保存成功");
        answer.addProperty("ChildCode", childCode);
        answer.addProperty("ChildName", str(child, "ChildName"));
        return answer;
    }
}
