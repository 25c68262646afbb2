/*
 * Holds a reply whose data is the HPageList list of HPageListt rows, each a set of public text
 * fields read directly without getters. The inner classes are not static, so creating one with new
 * needs an enclosing Indexevaluation_entity instance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

public class Indexevaluation_entity {
    public class Return {
        public String Success;
        public String Message;
        public String ID;
        public String Count;
        public String PlanState;

        public class PagingInfo {
        }
    }

    public class HPageListt {
        public String CurriculumID;
        public String ActivityTitle;
        public String CreatePerson;
        public String CreatePName;
        public String PlanState;
        public String TimeDiff;
        public String BeginTime;
        public String ClassCode;
        public String ClassName;
    }
    public ArrayList<HPageListt> HPageList;

}
