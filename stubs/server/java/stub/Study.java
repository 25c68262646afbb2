package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.StubServer.str;

/**
 * Baby learning (data file stub/study.json). A class's activities carry its study sheets (FamilyLList,
 * ATarget), learning stories and assessment indexes; reading records, hand-backs of sheets, stories and
 * assessments belong to a child. FLM/GetReadList, GetReadOne, SetReadOne; FLM/GetStudyList, GetStudyOne,
 * AddStudy; FLM/GetStoryList, Story/GetOne, Story/SetOne, CPlan/R8, NEndC/GetCAIndex; Study/GetAssList.
 */
class Study {
    static void register(StubServer s) {
        s.route("FLM/GetReadList", body -> readList(s, body));
        s.route("FLM/GetReadOne", body -> readOne(s, body));
        s.route("FLM/SetReadOne", body -> setReadOne(s, body));
        s.route("FLM/GetStudyList", body -> studyList(s, body));
        s.route("FLM/GetStudyOne", body -> studyOne(s, body));
        s.route("FLM/AddStudy", body -> addStudy(s, body));
        s.route("FLM/GetStoryList", body -> storyList(s, body));
        s.route("Story/GetOne", body -> storyOne(s, body));
        s.route("Story/SetOne", body -> setStory(s, body));
        s.route("CPlan/R8", body -> beginTime(s, body));
        s.route("NEndC/GetCAIndex", body -> assIndex(s, body));
        s.route("Study/GetAssList", body -> assList(s, body));
    }

    private static JsonArray list(StubServer s, String name) {
        return s.data("study").getAsJsonArray(name);
    }

    /** The first record of the named list whose fields have these values (key, value, key, value...), or null. */
    private static JsonObject find(StubServer s, String name, String... keyValues) {
        for (JsonElement e : list(s, name)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1].equals(str(e.getAsJsonObject(), keyValues[i]));
            }
            if (match) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The child with this code when the body's parent is linked to it, else null. */
    private static JsonObject ownChild(StubServer s, JsonObject body, String childCode) {
        JsonObject parent = s.parent(body);
        boolean linked = Accounts.linked(s, parent, childCode);
        return linked ? Accounts.child(s, childCode) : null;
    }

    private static String denied(StubServer s, JsonObject body) {
        return s.parent(body) == null ? "账号或密码错误" : "无权查看该孩子的信息";
    }

    /** A query's answer: {Return: {Success, Message, Count}}, its data added by the caller. */
    private static JsonObject answer(String success, String message, int count) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", success);
        r.addProperty("Message", message);
        r.addProperty("Count", String.valueOf(count));
        JsonObject answer = new JsonObject();
        answer.add("Return", r);
        return answer;
    }

    /** A save's answer: {Success "1" or "0", Message}. */
    private static JsonObject saved(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", ok ? "1" : "0");
        answer.addProperty("Message", message);
        answer.addProperty("Count", ok ? "1" : "0");
        return answer;
    }

    /** Rows grouped by month ("2026年03月") of their date field, newest first. */
    private static JsonArray periods(List<JsonObject> rows, String dateKey, String periodKey, String listKey) {
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, dateKey)).reversed());
        Map<String, JsonArray> byPeriod = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            String date = str(r, dateKey);
            byPeriod.computeIfAbsent(date.substring(0, 4) + "年" + date.substring(5, 7) + "月", k -> new JsonArray()).add(r);
        }
        JsonArray periods = new JsonArray();
        byPeriod.forEach((period, list) -> {
            JsonObject p = new JsonObject();
            p.addProperty(periodKey, period);
            p.add(listKey, list);
            periods.add(p);
        });
        return periods;
    }

    private static JsonObject readRow(StubServer s, JsonObject read, JsonObject child) {
        JsonObject row = read.deepCopy();
        String terms = str(read, "KinshipTerms");
        JsonArray kinship = list(s, "kinship");
        row.addProperty("ChildName", str(child, "ChildName"));
        row.addProperty("KinshipTermsName", terms.matches("\\d+") && Integer.parseInt(terms) < kinship.size()
                ? kinship.get(Integer.parseInt(terms)).getAsString() : terms);
        return row;
    }

    private static JsonObject readList(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return answer("False", denied(s, body), 0);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(s, "reads")) {
            JsonObject read = e.getAsJsonObject();
            if (str(read, "ChildCode").equals(str(child, "ChildCode")) && str(read, "ClassCode").equals(str(body, "ClassCode"))) {
                rows.add(readRow(s, read, child));
            }
        }
        JsonObject answer = answer("True", "", rows.size());
        answer.add("PeriodList", periods(rows, "ReadDateTime", "ReadPeriod", "ReadList"));
        return answer;
    }

    private static JsonObject readOne(StubServer s, JsonObject body) {
        JsonObject read = find(s, "reads", "StudyReadID", str(body, "StudyReadID"));
        JsonObject child = read == null ? null : ownChild(s, body, str(read, "ChildCode"));
        if (child == null) {
            return answer("False", read == null ? "没有这条阅读记录" : denied(s, body), 0);
        }
        JsonObject answer = answer("True", "", 1);
        answer.add("study_Read", readRow(s, read, child));
        return answer;
    }

    private static JsonObject setReadOne(StubServer s, JsonObject body) {
        JsonObject read = body.has("Read") ? body.getAsJsonObject("Read").deepCopy() : new JsonObject();
        if (ownChild(s, body, str(read, "ChildCode")) == null) {
            return saved(false, denied(s, body));
        }
        read.addProperty("StudyReadID", "R" + (list(s, "reads").size() + 1));
        list(s, "reads").add(read);
        JsonObject answer = saved(true, "保存成功");
        answer.addProperty("StudyReadID", str(read, "StudyReadID"));
        return answer;
    }

    private static JsonObject studyList(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return answer("False", denied(s, body), 0);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(s, "activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (str(activity, "ClassCode").equals(str(body, "ClassCode"))) {
                JsonObject back = find(s, "handbacks", "ChildCode", str(child, "ChildCode"), "CurriculumID", str(activity, "CurriculumID"));
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ActivityTitle", "CurriculumID"}) {
                    row.addProperty(key, str(activity, key));
                }
                row.addProperty("ChildCode", str(child, "ChildCode"));
                row.addProperty("ChildName", str(child, "ChildName"));
                row.addProperty("IsBack", back == null ? "false" : "true");
                row.addProperty("StudyStudyID", str(back, "StudyStudyID"));
                row.addProperty("StudyTime", str(activity, "BeginTime"));
                rows.add(row);
            }
        }
        JsonObject answer = answer("True", "", rows.size());
        answer.add("PeriodList", periods(rows, "StudyTime", "StudyPeriod", "StudyList"));
        return answer;
    }

    /** One sheet: by its hand-back (StudyStudyID, the parent's child's only), else by CurriculumID. */
    private static JsonObject studyOne(StubServer s, JsonObject body) {
        String backId = str(body, "StudyStudyID");
        JsonObject back = backId.isEmpty() ? null : find(s, "handbacks", "StudyStudyID", backId);
        if (s.parent(body) == null || back != null && ownChild(s, body, str(back, "ChildCode")) == null) {
            return answer("False", denied(s, body), 0);
        }
        JsonObject activity = find(s, "activities", "CurriculumID", back != null ? str(back, "CurriculumID") : str(body, "CurriculumID"));
        if (activity == null || !backId.isEmpty() && back == null) {
            return answer("False", "没有这份学习单", 0);
        }
        JsonObject one = new JsonObject();
        for (String key : new String[]{"ActivityTitle", "BeginTime", "CreatePerson", "CreatePersonName", "FamilyLList"}) {
            one.addProperty(key, str(activity, key));
        }
        for (String key : new String[]{"StudyTime", "KinshipName", "FStudyContent"}) {
            one.addProperty(key, str(back, key));
        }
        one.addProperty("IsBack", back == null ? "false" : "true");
        JsonObject answer = answer("True", "", 1);
        answer.add("Study_One", one);
        answer.add("ATarget", activity.get("ATarget"));
        return answer;
    }

    /** Hands a sheet of the child's class back (again: the newer hand-back replaces the older). */
    private static JsonObject addStudy(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return saved(false, denied(s, body));
        }
        JsonObject activity = find(s, "activities", "CurriculumID", str(body, "CurriculumID"), "ClassCode", str(child, "ClassCode"));
        if (activity == null) {
            return saved(false, "该孩子的班级没有这份学习单");
        }
        JsonObject back = find(s, "handbacks", "ChildCode", str(child, "ChildCode"), "CurriculumID", str(activity, "CurriculumID"));
        if (back == null) {
            back = new JsonObject();
            back.addProperty("StudyStudyID", "S" + (list(s, "handbacks").size() + 1));
            back.addProperty("CurriculumID", str(activity, "CurriculumID"));
            back.addProperty("ChildCode", str(child, "ChildCode"));
            list(s, "handbacks").add(back);
        }
        for (String key : new String[]{"ClassCode", "StudyTime", "FStudyContent", "KinshipName"}) {
            back.addProperty(key, str(body, key));
        }
        return saved(true, "交回成功");
    }

    private static JsonObject storyList(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return answer("False", denied(s, body), 0);
        }
        JsonArray storys = new JsonArray();
        for (JsonElement e : list(s, "activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (str(activity, "ClassCode").equals(str(child, "ClassCode"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"CurriculumID", "ActivityTitle", "CreatePersonName", "PlanState", "ClassCode"}) {
                    row.addProperty(key, str(activity, key));
                }
                row.addProperty("CreatePersonCode", str(activity, "CreatePerson"));
                row.addProperty("CreateTime", str(activity, "BeginTime"));
                row.addProperty("ClassName", str(child, "ClassName"));
                storys.add(row);
            }
        }
        JsonObject answer = answer("True", "", storys.size());
        answer.add("Storys", storys);
        return answer;
    }

    private static JsonObject storyOne(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return answer("False", denied(s, body), 0);
        }
        JsonObject story = find(s, "stories", "ChildCode", str(child, "ChildCode"), "CurriculumID", str(body, "CurriculumID"));
        JsonObject answer = answer("True", "", story == null ? 0 : 1);
        answer.addProperty("Story", str(story, "Story"));
        return answer;
    }

    private static JsonObject setStory(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return saved(false, denied(s, body));
        }
        if (find(s, "activities", "CurriculumID", str(body, "CurriculumID"), "ClassCode", str(child, "ClassCode")) == null) {
            return saved(false, "该孩子的班级没有这个活动");
        }
        JsonObject story = find(s, "stories", "ChildCode", str(child, "ChildCode"), "CurriculumID", str(body, "CurriculumID"));
        if (story == null) {
            story = new JsonObject();
            story.addProperty("CurriculumID", str(body, "CurriculumID"));
            story.addProperty("ChildCode", str(child, "ChildCode"));
            list(s, "stories").add(story);
        }
        story.addProperty("Story", str(body, "Story"));
        return saved(true, "保存成功");
    }

    /** An activity's plan, step 8: its begin time. */
    private static JsonObject beginTime(StubServer s, JsonObject body) {
        JsonObject activity = s.parent(body) == null ? null : find(s, "activities", "CurriculumID", str(body, "ID"));
        if (activity == null) {
            return answer("False", s.parent(body) == null ? "账号或密码错误" : "没有这个活动", 0);
        }
        JsonObject answer = answer("True", "", 1);
        answer.getAsJsonObject("Return").addProperty("ID", str(body, "ID"));
        answer.getAsJsonObject("Return").addProperty("PlanState", str(activity, "PlanState"));
        answer.addProperty("BeginTime", str(activity, "BeginTime"));
        return answer;
    }

    /** An activity's assessment indexes (Success "1" when found). */
    private static JsonObject assIndex(StubServer s, JsonObject body) {
        JsonObject activity = s.parent(body) == null ? null : find(s, "activities", "CurriculumID", str(body, "CurriculumID"));
        if (activity == null) {
            return answer("0", s.parent(body) == null ? "账号或密码错误" : "没有这个活动", 0);
        }
        JsonObject answer = answer("1", "", activity.getAsJsonArray("AssIndex").size());
        answer.addProperty("ActivityTitle", str(activity, "ActivityTitle"));
        answer.add("AssIndex", activity.get("AssIndex"));
        return answer;
    }

    private static JsonObject assList(StubServer s, JsonObject body) {
        JsonObject child = ownChild(s, body, str(body, "ChildCode"));
        if (child == null) {
            return answer("False", denied(s, body), 0);
        }
        JsonArray pages = new JsonArray();
        for (JsonElement e : list(s, "assessments")) {
            JsonObject activity = find(s, "activities", "CurriculumID", str(e.getAsJsonObject(), "CurriculumID"), "ClassCode", str(body, "ClassCode"));
            if (activity != null && str(e.getAsJsonObject(), "ChildCode").equals(str(child, "ChildCode"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"CurriculumID", "ActivityTitle", "CreatePerson", "PlanState", "BeginTime", "ClassCode"}) {
                    row.addProperty(key, str(activity, key));
                }
                row.addProperty("CreatePName", str(activity, "CreatePersonName"));
                row.addProperty("ClassName", str(child, "ClassName"));
                pages.add(row);
            }
        }
        JsonObject answer = answer("True", "", pages.size());
        answer.add("HPageList", pages);
        return answer;
    }
}
