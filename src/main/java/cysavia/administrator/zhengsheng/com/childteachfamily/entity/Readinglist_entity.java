/*
 * Groups reading records by period: PeriodList holds PeriodLi entries, and each pairs a ReadPeriod
 * label with its ReadList of ReadLis records. All of these are plain public string fields.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

public class Readinglist_entity {
    public ArrayList<PeriodLi> PeriodList;

    /**
     * PeriodLi, ReadLis and Return are non-static inner classes, so each instance needs an
     * enclosing one, e.g. outer.new PeriodLi(). ReadLis likewise needs a PeriodLi.
     */
    public  class PeriodLi {
       public String ReadPeriod;
       public ArrayList<ReadLis> ReadList;
        public  class ReadLis {
           public String ChildCode;
           public String ChildName;
           public String ClassCode;
           public String KinshipName;
           public String KinshipTerms;
           public String KinshipTermsName;
           public String LikeDegree;
           public String BookName;
           public String LikeFrame;
           public String ReadDateTime;
           public String StudyReadID;

       }
    }

    public class Return {
        public String Count;
        public String Message;
        public String Success;
        //子项 PagingInfo Return
        public class PagingInfo {

        }
    }
}
