/*
 * Groups study records by period: PeriodList holds PeriodListt entries, and each pairs a
 * StudyPeriod label with its StudyList of StudyListt records, whose fields match the keys in the
 * class comment's sample. All fields are public strings, StudyTime included, so dates and IDs
 * reach callers as raw text.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

public class Study_FragemTow_entity {
    /**
     * PeriodList: [{"StudyList":[{"ChildName":"宝宝","StudyStudyID":"39","ChildCode":"KEJIS001","ActivityTitle":"Test1","CurriculumID":"2","IsBack":"未学习","StudyTime":"2016-06-29T09:13:20"},
     * {"ChildName":"宝宝","StudyStudyID":"35","ChildCode":"KEJIS001","ActivityTitle":"Test1","CurriculumID":"1","IsBack":"已预习","StudyTime":"2016-06-29T08:54:00"}],
     * "StudyPeriod":"2016年06月"}]
     * Return : {"Success":"True","Message":"","Count":"7","PagingInfo":{"TotalItems":"7","ItemsPerPage":"7","CurrentPage":"0","TotalPages":"1"}}
     */

    public ArrayList<PeriodListt> PeriodList;

    public class Return {
        public String Count;
        public String Message;
        public String Success;

        public class PagingInfo {

        }
    }

    /**
     * PeriodListt and its StudyListt are non-static inner classes, so each instance needs an
     * enclosing one, e.g. entity.new PeriodListt().
     */
    public class PeriodListt {
        public ArrayList<StudyListt> StudyList;
        public String StudyPeriod;

        public class StudyListt {
            public String ActivityTitle;
            public String ChildCode;
            public String ChildName;
            public String CurriculumID;
            public String IsBack;
            public String StudyStudyID;
            public String StudyTime;
        }
    }
}
