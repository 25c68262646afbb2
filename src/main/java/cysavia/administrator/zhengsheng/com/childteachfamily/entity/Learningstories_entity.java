/*
 * Holds a reply whose data is the Storys list of Storyss rows. The fields are public text read
 * directly with no getters, and the inner classes are non-static, so new needs an outer instance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

public class Learningstories_entity {
    public class Return {
        public String Success;
        public String Message;
        public String Count;

        public class PagingInfo {
        }
    }

    public class Storyss {
        public String CurriculumID;
        public String ActivityTitle;
        public String CreatePersonCode;
        public String CreatePersonName;
        public String PlanState;
        public String CreateTime;
        public String ClassCode;
        public String ClassName;
    }
    public ArrayList<Storyss> Storys;

}
