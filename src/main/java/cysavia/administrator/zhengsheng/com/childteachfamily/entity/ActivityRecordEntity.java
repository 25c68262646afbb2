/*
 * Response for one activity record. A Comment block describes the activity, the child, the class
 * and the parent's reaction, and a Return block gives the success flag, message, count and paging.
 * Each block is a bean with getters and setters, named after the keys in the sample JSON above.
 * Most values are strings even where the sample has numbers, such as GMicrID 2402 or LikeDegree 0.
 * Only the paging counts are ints.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class ActivityRecordEntity {


    /**
     * Comment : {"GMicrID":2402,"ClassCode":"CS15","ChildCode":"S2017000000001","ActivityName":"家庭教育主题班会(家长开放日活动)","ActivityTime":"2017-05-04 09:00:00","KinshipTerms":"1","KinshipTermsName":"爸爸","LikeDegree":0,"LikeMost":"1","KinshipName":"家长昵称 - 小明妈妈","ChildName":"小明","ClassName":"大二班","PraiseCount":"0"}
     * Return : {"Success":"true","Message":"操作成功！","Count":"1","PagingInfo":{"TotalItems":1,"ItemsPerPage":1,"CurrentPage":1,"TotalPages":1}}
     * URLList : []
     */

    private Comment Comment;
    /**
     * Return carries the call's status. Success is the string "true" in the sample, not a boolean,
     * so checks must compare text.
     */
    private Return Return;
    /**
     * URLList is a wildcard list because the sample list is empty and no element type is fixed
     * here, so reading items yields Object.
     */
    private List<?> URLList;


    public Comment getComment() {
        return Comment;
    }

    /**
     * In this expression position the name Comment resolves to the field, not to the nested class
     * of the same name, so the assignment sets the field.
     */
    public void setComment(Comment comment) {
        Comment = comment;
    }

    public Return getReturn() {
        return Return;
    }

    /**
     * The parameter is named aReturn because return is a keyword; the left side is the field
     * Return.
     */
    public void setReturn(Return aReturn) {
        Return = aReturn;
    }

    public List<?> getURLList() {
        return URLList;
    }

    public void setURLList(List<?> URLList) {
        this.URLList = URLList;
    }

    /**
     * Holds the activity and child details for the record; all thirteen fields are strings.
     */
    public static class Comment {
        /**
         * GMicrID : 2402
         * ClassCode : CS15
         * ChildCode : S2017000000001
         * ActivityName : 家庭教育主题班会(家长开放日活动)
         * ActivityTime : 2017-05-04 09:00:00
         * KinshipTerms : 1
         * KinshipTermsName : 爸爸
         * LikeDegree : 0
         * LikeMost : 1
         * KinshipName : 家长昵称 - 小明妈妈
         * ChildName : 小明
         * ClassName : 大二班
         * PraiseCount : 0
         */

        private String GMicrID;
        private String ClassCode;
        private String ChildCode;
        private String ActivityName;
        /**
         * ActivityTime is text shaped like yyyy-MM-dd HH:mm:ss in the sample, and nothing in this
         * class parses it.
         */
        private String ActivityTime;
        /**
         * KinshipTerms holds a code and KinshipTermsName its label; in the sample the code "1"
         * comes with a text label.
         */
        private String KinshipTerms;
        private String KinshipTermsName;
        /**
         * LikeDegree stays a string although the sample sends it as the number 0, so any numeric
         * use needs parsing first.
         */
        private String LikeDegree;
        private String LikeMost;
        private String KinshipName;
        private String ChildName;
        private String ClassName;
        /**
         * PraiseCount arrives as the string "0" in the sample.
         */
        private String PraiseCount;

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

        public String getLikeDegree() {
            return LikeDegree;
        }

        public void setLikeDegree(String LikeDegree) {
            this.LikeDegree = LikeDegree;
        }

        public String getLikeMost() {
            return LikeMost;
        }

        public void setLikeMost(String LikeMost) {
            this.LikeMost = LikeMost;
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

        public String getPraiseCount() {
            return PraiseCount;
        }

        public void setPraiseCount(String PraiseCount) {
            this.PraiseCount = PraiseCount;
        }
    }

    /**
     * Gives the call's status. Success, Message and Count are strings, with Count "1" in the
     * sample, and PagingInfo gives the page breakdown.
     */
    public static class Return {
        /**
         * Success : true
         * Message : 操作成功！
         * Count : 1
         * PagingInfo : {"TotalItems":1,"ItemsPerPage":1,"CurrentPage":1,"TotalPages":1}
         */

        private String Success;
        private String Message;
        private String Count;
        private PagingInfo PagingInfo;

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

        public PagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfo PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * Paging numbers held as ints. Until a setter runs, each one is 0, the Java default for an
         * int field.
         */
        public static class PagingInfo {
            /**
             * TotalItems : 1
             * ItemsPerPage : 1
             * CurrentPage : 1
             * TotalPages : 1
             */

            private int TotalItems;
            /**
             * Nothing here computes one value from another; with TotalItems 1 and ItemsPerPage 1
             * the sample simply also sends TotalPages 1.
             */
            private int ItemsPerPage;
            private int CurrentPage;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }
}
