/*
 * Holds one record's title, begin time, creator code and name, story text and process text as
 * public strings, with no getters or checks.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Learningstoriesdet_entity {
    public class Return {
        public String Success;
        public String Message;
        public String Count;
    }

    public String ActivityTitle;
    public String BeginTime;
    public String CreatePerson;
    public String CreatePersonName;
    public String Story;
    public String ACTProcess;

}
