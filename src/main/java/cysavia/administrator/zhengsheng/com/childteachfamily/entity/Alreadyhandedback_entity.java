/*
 * Response bean for the replied list, read through public fields. Study_One holds one study record
 * with its IsBack flag as text, and ATarget is a list of strings.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

/**
 * 已回复列表实体类
 */

public class Alreadyhandedback_entity {

    /**
     * Study_One : {"IsBack":"false"}
     * ATarget : []
     */
    public Study_Onee Study_One;

    /**
     * Study_Onee is an inner, non-static class, so creating one needs an instance of the outer
     * class.
     */
    public class Study_Onee {
        public String BeginTime;
        public String StudyTime;
        public String ActivityTitle;
        public String KinshipName;
        public String CreatePersonName;
        public String FStudyContent;
        public String CreatePerson;
        public String FamilyLList;
        public String IsBack;

    }

    public ArrayList<String> ATarget;

    public class Return {
        public String Success;
        public String Message;
        public String Count;

        public class PagingInfo {
        }
    }


}
