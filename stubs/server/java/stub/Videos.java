package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stub.StubServer.str;

/**
 * A class's watch sessions and their clips (data file stub/videos.json): Video/FLMGetPayHomePage,
 * Video/FLMGetVideoList, the kindergarten's camera token (Video/List); and the camera service's
 * two calls (v2/pcs/device, which the setting camera.api points at): liveplay answers the address
 * of the device's live stream, which is its vod from now on with no end; vod answers the HLS
 * playlist of the device between st and et (a live one without et). A wrong token or device, or a
 * device offline, is refused with an error status.
 */
class Videos {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/M/d 0:00:00");

    static void register(StubServer s) {
        s.route("Video/FLMGetPayHomePage", body -> sessions(s, body));
        s.route("Video/FLMGetVideoList", body -> clips(s, body));
        s.route("Video/List", body -> token(s, body));
        s.route("v2/pcs/device", body -> device(s, body));
    }

    private static List<JsonObject> find(StubServer s, String name, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data("videos").getAsJsonArray(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Whether the parent (of this body's U/P) has a child in the class. */
    private static boolean inClass(StubServer s, JsonObject body, String classCode) {
        JsonObject parent = s.parent(body);
        return parent != null && Accounts.links(s, "UserCode", str(parent, "UserCode")).stream()
                .anyMatch(l -> str(Accounts.child(s, str(l, "ChildCode")), "ClassCode").equals(classCode));
    }

    private static String day(JsonObject o) {
        return LocalDate.parse(str(o, "ActivityDate")).format(DAY);
    }

    /** The class's sessions, newest first. */
    private static JsonObject sessions(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        if (!inClass(s, body, str(body, "ClassCode"))) {
            return answer;
        }
        List<JsonObject> sessions = find(s, "sessions", "ClassCode", str(body, "ClassCode"));
        sessions.sort((a, b) -> str(b, "ActivityDate").compareTo(str(a, "ActivityDate")));
        JsonArray items = new JsonArray();
        for (JsonObject session : sessions) {
            JsonObject item = new JsonObject();
            item.addProperty("WatchMainID", str(session, "WatchMainID"));
            item.addProperty("ActivityName", str(session, "ActivityName"));
            item.addProperty("ActivityDate", day(session));
            items.add(item);
        }
        answer.add("ItemList", items);
        return answer;
    }

    /** A session's clips by start time; a plain video's Url lies on this server. */
    private static JsonObject clips(StubServer s, JsonObject body) {
        JsonObject answer = new JsonObject();
        List<JsonObject> session = find(s, "sessions", "WatchMainID", str(body, "WatchMainID"));
        if (session.isEmpty() || !inClass(s, body, str(session.get(0), "ClassCode"))) {
            return answer;
        }
        List<JsonObject> clips = find(s, "clips", "WatchMainID", str(body, "WatchMainID"));
        clips.sort((a, b) -> str(a, "StartDate").compareTo(str(b, "StartDate")));
        JsonArray list = new JsonArray();
        for (JsonObject clip : clips) {
            JsonObject c = clip.deepCopy();
            c.addProperty("ActivityDate", day(clip));
            c.addProperty("Url", str(clip, "Url").isEmpty() ? "" : s.base() + str(clip, "Url"));
            list.add(c);
        }
        answer.add("VideoList", list);
        return answer;
    }

    /** The camera accounts of a kindergarten where the parent has a child. */
    private static JsonObject token(StubServer s, JsonObject body) {
        JsonObject parent = s.parent(body);
        String kindCode = str(body, "KindCode");
        boolean ours = parent != null && Accounts.links(s, "UserCode", str(parent, "UserCode")).stream()
                .anyMatch(l -> str(Accounts.child(s, str(l, "ChildCode")), "KindCode").equals(kindCode));
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject account : find(s, "accounts", "KindCode", kindCode)) {
            if (ours && str(account, "TypeCode").equals(str(body, "TypeCode"))) {
                data.add(account.deepCopy());
            }
        }
        answer.addProperty("Success", data.size() > 0);
        answer.addProperty("Msg", data.size() > 0 ? "执行成功" : "没有可用的摄像头账号");
        answer.add("Data", data.size() > 0 ? data : null);
        return answer;
    }

    private static Object device(StubServer s, JsonObject body) {
        String deviceId = str(body, "deviceid");
        String token = str(body, "access_token");
        List<JsonObject> devices = find(s, "devices", "DeviceID", deviceId);
        boolean owned = !devices.isEmpty() && find(s, "accounts", "AccountID", str(devices.get(0), "AccountID"))
                .stream().anyMatch(a -> str(a, "Token").equals(token));
        if (!owned) {
            throw new IllegalArgumentException("access_token 无效或没有该设备");
        }
        if ("liveplay".equals(str(body, "method"))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("deviceid", deviceId);
            answer.addProperty("url", s.base() + "v2/pcs/device?method=vod&access_token=" + token + "&deviceid=" + deviceId
                    + "&st=" + System.currentTimeMillis() / 1000);
            return answer;
        }
        if (!"vod".equals(str(body, "method"))) {
            throw new IllegalArgumentException("不支持的 method");
        }
        if (!devices.get(0).get("Online").getAsBoolean()) {
            throw new IllegalStateException("设备不在线");
        }
        long st = Long.parseLong(str(body, "st"));
        String et = str(body, "et");
        String stream = s.base() + "v2/pcs/stream/" + deviceId + "/" + st;
        if (et.isEmpty()) {
            return "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + stream + ".ts\n";
        }
        long seconds = Long.parseLong(et) - st;
        if (seconds <= 0) {
            throw new IllegalArgumentException("et 必须晚于 st");
        }
        return "#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ",\n" + stream + "-" + et + ".ts\n#EXT-X-ENDLIST\n";
    }
}
