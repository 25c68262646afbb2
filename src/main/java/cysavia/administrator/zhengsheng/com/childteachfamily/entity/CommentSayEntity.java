/*
 * Response listing activity comments grouped by period. PeriodList has one entry per date range,
 * each with its own CommentList of activity and child details. Return carries the success flag, a
 * message meant for display and a count. All parts are beans with getters and setters named after
 * the sample JSON keys above. Unlike the other comment responses, this Return has no paging block.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class CommentSayEntity {


    /**
     * PeriodList : [{"ActivityPeriod":"2017/4/7/0:00:00~2017/4/13/0:00:00","CommentList":[{"GMicrID":2271,"ClassCode":"CS01","ChildCode":"S2017000000001","ActivityName":"验证新评语处理能否正常！","ActivityTime":"2017-04-07 14:30:00","KinshipTerms":"3","KinshipTermsName":"妈妈","LikeDegree":"0","LikeMost":"1","KinshipName":"家长昵称 - 小明妈妈","ChildName":"小明","ClassName":"中一班"}]}]
     * Return : {"Success":"true","Message":"我们已经为你准备好\u201c一周活动\u201d啦！亲你可以右滑或者左滑浏览所有批阅，报班级时记得”大中小+数字“哟！","Count":"1"}
     */

    private Return Return;
    /**
     * Holds one entry per period; the sample has one period containing one comment.
     */
    private List<PeriodList> PeriodList;


    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<PeriodList> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodList> PeriodList) {
        this.PeriodList = PeriodList;
    }


    /**
     * ActivityPeriod is a single string with both ends joined by a tilde, each written as
     * year/month/day/time. Splitting on "~" gives the start text and the end text.
     */
    public static class PeriodList {
        /**
         * ActivityPeriod : 2017/4/7/0:00:00~2017/4/13/0:00:00
         * CommentList : [{"GMicrID":2271,"ClassCode":"CS01","ChildCode":"S2017000000001","ActivityName":"验证新评语处理能否正常！","ActivityTime":"2017-04-07 14:30:00","KinshipTerms":"3","KinshipTermsName":"妈妈","LikeDegree":"0","LikeMost":"1","KinshipName":"家长昵称 - 小明妈妈","ChildName":"小明","ClassName":"中一班"}]
         */

        private String ActivityPeriod;
        /**
         * Holds the comments that fall inside this period; it stays null if never set.
         */
        private List<CommentList> CommentList;

        public String getActivityPeriod() {
            return ActivityPeriod;
        }

        public void setActivityPeriod(String ActivityPeriod) {
            this.ActivityPeriod = ActivityPeriod;
        }

        public List<CommentList> getCommentList() {
            return CommentList;
        }

        public void setCommentList(List<CommentList> CommentList) {
            this.CommentList = CommentList;
        }

        /**
         * Has ten string fields. Unlike the single-comment responses, it has no LikeDegree,
         * LikeMost or PraiseCount fields even though the sample carries two of those keys.
         */
        public static class CommentList {
            /**
             * GMicrID : 2271
             * ClassCode : CS01
             * ChildCode : S2017000000001
             * ActivityName : 验证新评语处理能否正常！
             * ActivityTime : 2017-04-07 14:30:00
             * KinshipTerms : 3
             * KinshipTermsName : 妈妈
             * KinshipName : 家长昵称 - 小明妈妈
             * ChildName : 小明
             * ClassName : 中一班
             */

            private String GMicrID;
            private String ClassCode;
            private String ChildCode;
            private String ActivityName;
            private String ActivityTime;
            private String KinshipTerms;
            private String KinshipTermsName;
            private String KinshipName;
            private String ChildName;
            private String ClassName;

            /**
             * Returns the id as text even though the sample sends it as the number 2271.
             */
            public String getGMicrID() {
                return GMicrID;
            }

            public void setGMicrID(String GMicrID) {
                this.GMicrID = GMicrID;
            }

            public String getClassCode() {
                return ClassCode;
            }

            public void setClassCode(String ClassCode) {
                this.ClassCode = ClassCode;
            }

            public String getChildCode() {
                return ChildCode;
            }

            public void setChildCode(String ChildCode) {
                this.ChildCode = ChildCode;
            }

            public String getActivityName() {
                return ActivityName;
            }

            public void setActivityName(String ActivityName) {
                this.ActivityName = ActivityName;
            }

            public String getActivityTime() {
                return ActivityTime;
            }

            public void setActivityTime(String ActivityTime) {
                this.ActivityTime = ActivityTime;
            }

            public String getKinshipTerms() {
                return KinshipTerms;
            }

            public void setKinshipTerms(String KinshipTerms) {
                this.KinshipTerms = KinshipTerms;
            }

            public String getKinshipTermsName() {
                return KinshipTermsName;
            }

            public void setKinshipTermsName(String KinshipTermsName) {
                this.KinshipTermsName = KinshipTermsName;
            }

            public String getKinshipName() {
                return KinshipName;
            }

            public void setKinshipName(String KinshipName) {
                this.KinshipName = KinshipName;
            }

            public String getChildName() {
                return ChildName;
            }

            public void setChildName(String ChildName) {
                this.ChildName = ChildName;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }
        }
    }

    /**
     * Status block with no PagingInfo. Success is the string "true", and in the sample Message is
     * a longer text meant for the user, not a short acknowledgement.
     */
    public static class Return {
        /**
         * Success : true
         * Message : 我们已经为你准备好“一周活动”啦！亲你可以右滑或者左滑浏览所有批阅，报班级时记得”大中小+数字“哟！
         * Count : 1
         */

        private String Success;
        private String Message;
        /**
         * Count is text; it is "1" in the sample, matching the single period in PeriodList.
         */
        private String Count;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }
    }
}
