/*
 * Gson model of a class's children, each with a ChildCode and a ChildName. The nested class has
 * the same name as the list field; Gson matches only the field name against the JSON key.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 班级的孩子(Bas/GetChild):评说台按孩子筛选
 */
public class GoldenChildsEntity {
    private List<ChildList> ChildList;

    public List<ChildList> getChildList() {
        return ChildList;
    }

    public static class ChildList {
        private String ChildCode;
        private String ChildName;

        public String getChildCode() {
            return ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }
    }
}
