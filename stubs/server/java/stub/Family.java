package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.StubServer.str;

/**
 * A child's family members, kept as the parents and links of stub/accounts.json (Parents/PostQuery,
 * PostUpd, PostDel, PostIns), and the item dictionary of stub/family.json (Item/GetItem).
 * PostUpd and PostIns carry the member's password in PassWord, so they know the asker by UserCode.
 */
class Family {
    static void register(StubServer s) {
        s.route("Parents/PostQuery", body -> query(s, body));
        s.route("Parents/PostUpd", body -> update(s, body));
        s.route("Parents/PostDel", body -> delete(s, body));
        s.route("Parents/PostIns", body -> insert(s, body));
        s.route("Item/GetItem", body -> item(s, body));
    }

    /** The link between this parent and this child, or null. */
    private static JsonObject link(StubServer s, String userCode, String childCode) {
        for (JsonObject l : Accounts.links(s, "ChildCode", childCode)) {
            if (str(l, "UserCode").equals(userCode)) {
                return l;
            }
        }
        return null;
    }

    private static boolean isManager(StubServer s, String userCode, String childCode) {
        JsonObject l = link(s, userCode, childCode);
        return l != null && "true".equals(str(l, "IsChildManager"));
    }

    /** The parent whose key (UserCode, LoginCode) has this value, or null. */
    private static JsonObject parentBy(StubServer s, String key, String value) {
        for (JsonElement p : s.data("accounts").getAsJsonArray("parents")) {
            if (str(p.getAsJsonObject(), key).equals(value)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray query(StubServer s, JsonObject body) {
        JsonObject asker = s.parent(body);
        String childCode = str(body, "ChildCode");
        JsonArray members = new JsonArray();
        if (asker == null || link(s, str(asker, "UserCode"), childCode) == null) {
            return members;
        }
        for (JsonObject l : Accounts.links(s, "ChildCode", childCode)) {
            JsonObject parent = parentBy(s, "UserCode", str(l, "UserCode"));
            JsonObject member = new JsonObject();
            member.addProperty("UserCode", str(parent, "UserCode"));
            member.addProperty("LoginCode", str(parent, "LoginCode"));
            member.addProperty("UserName", str(parent, "UserName"));
            member.addProperty("ChildCode", childCode);
            member.addProperty("ChildName", str(Accounts.child(s, childCode), "ChildName"));
            member.addProperty("ChengWei", str(l, "ChengWei"));
            members.add(member);
        }
        return members;
    }

    private static JsonObject answer(String hasError, String message, JsonObject parent) {
        JsonObject answer = new JsonObject();
        answer.addProperty("HasError", hasError);
        answer.addProperty("Message", message);
        answer.addProperty("ParentsLoginCode", str(parent, "LoginCode"));
        answer.addProperty("ParentsUserCode", str(parent, "UserCode"));
        answer.addProperty("ParentsUserName", str(parent, "UserName"));
        return answer;
    }

    /** The asker (a manager, or the member) sets the member's name, ChengWei and password. */
    private static JsonObject update(StubServer s, JsonObject body) {
        String userCode = str(body, "UserCode"), childCode = str(body, "ChildCode");
        String memberCode = str(body, "ParentsUserCode");
        JsonObject member = link(s, memberCode, childCode);
        if (member == null || !(isManager(s, userCode, childCode) || userCode.equals(memberCode))) {
            return answer("true", "无权修改该家庭成员", null);
        }
        if (str(body, "ParentsUserName").isEmpty() || str(body, "ChengWei").isEmpty() || str(body, "PassWord").isEmpty()) {
            return answer("true", "传入参数不合法", null);
        }
        JsonObject parent = parentBy(s, "UserCode", memberCode);
        parent.addProperty("UserName", str(body, "ParentsUserName"));
        parent.addProperty("PassWord", str(body, "PassWord"));
        member.addProperty("ChengWei", str(body, "ChengWei"));
        return answer("false", "保存成功", parent);
    }

    /** The child's manager unlinks a member (not a manager); a parent left with no child is removed. */
    private static JsonObject delete(StubServer s, JsonObject body) {
        JsonObject asker = s.parent(body);
        String childCode = str(body, "ChildCode"), memberCode = str(body, "ParentsUserCode");
        JsonObject member = link(s, memberCode, childCode);
        if (asker == null || member == null || !isManager(s, str(asker, "UserCode"), childCode)) {
            return answer("true", "无权删除该家庭成员", null);
        }
        if ("true".equals(str(member, "IsChildManager"))) {
            return answer("true", "不能删除孩子的管理者", null);
        }
        JsonObject accounts = s.data("accounts");
        accounts.getAsJsonArray("links").remove(member);
        JsonObject parent = parentBy(s, "UserCode", memberCode);
        if (Accounts.links(s, "UserCode", memberCode).isEmpty()) {
            accounts.getAsJsonArray("parents").remove(parent);
        }
        return answer("false", "删除成功", parent);
    }

    /** The child's manager adds a new parent account, who logs in with the phone number and PassWord. */
    private static JsonObject insert(StubServer s, JsonObject body) {
        String childCode = str(body, "ChildCode"), loginCode = str(body, "ParentsLoginCode");
        if (!isManager(s, str(body, "UserCode"), childCode)) {
            return answer("true", "您不具备此操作权限", null);
        }
        if (loginCode.isEmpty() || str(body, "ParentsUserName").isEmpty() || str(body, "ChengWei").isEmpty()) {
            return answer("true", "传入参数不合法", null);
        }
        if (parentBy(s, "LoginCode", loginCode) != null) {
            return answer("true", "该手机号已注册", null);
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("UserCode", "P" + loginCode);
        parent.addProperty("LoginCode", loginCode);
        parent.addProperty("PassWord", str(body, "PassWord"));
        parent.addProperty("UserName", str(body, "ParentsUserName"));
        parent.addProperty("PhoneNumber", loginCode);
        JsonObject link = new JsonObject();
        link.addProperty("UserCode", "P" + loginCode);
        link.addProperty("ChildCode", childCode);
        link.addProperty("ChengWei", str(body, "ChengWei"));
        link.addProperty("IsChildManager", "false");
        s.data("accounts").getAsJsonArray("parents").add(parent);
        s.data("accounts").getAsJsonArray("links").add(link);
        return answer("false", "添加成功", parent);
    }

    /** The dictionary of one TypeCode (List of ItemCode, ItemContent, ItemIndex). */
    private static JsonObject item(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        JsonElement list = s.data("family").getAsJsonObject("items").get(str(body, "TypeCode"));
        if (s.parent(body) != null && list != null) {
            answer.add("List", list);
        }
        return answer;
    }
}
