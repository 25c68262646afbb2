/*
 * Response for one activity's comments. A Comment block holds the activity and child details, and
 * a Return status block comes with paging. InfoList entries pair a user name with comment text,
 * and there is a list of URL strings. Each part is a bean with getters and setters named after the
 * keys in the sample above. Seven of the Comment fields are typed Object, several of them null in
 * the sample, so their runtime type is known only after the data is filled in.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class CommentEntity {


    /**
     * Comment : {"GMicrID":2401,"ClassCode":"CS07","ChildCode":"S2017000000001","ActivityName":"玩具的相遇","ActivityTime":"2017-05-11 09:00","KinshipTerms":null,"KinshipTermsName":null,"LikeDegree":null,"LikeMost":null,"KinshipName":"小明-小明的奶奶","ChildName":"小明","ClassName":"大四班","PraiseCount":""}
     * Return : {"Success":"true","Message":"操作成功！","Count":"1","PagingInfo":{"TotalItems":1,"ItemsPerPage":1,"CurrentPage":1,"TotalPages":1}}
     * InfoList : [{"UserName":"我","Comment":"小孩的评语"},{"UserName":"小明的奶奶","Comment":"test"}]
     * URLList : []
     */

    private Comment Comment;
    private Return Return;
    /**
     * InfoList holds the comment thread; the sample has two entries, each a user name plus comment
     * text.
     */
    private List<InfoList> InfoList;
    /**
     * URLList is typed as a list of strings here, unlike the wildcard list in
     * ActivityRecordEntity.
     */
    private List<String> URLList;

    public Comment getComment() {
        return Comment;
    }

    /**
     * The parameter has the field's name, so this. is required. Without it, the value would be
     * assigned to the parameter and the field would stay unchanged.
     */
    public void setComment(Comment Comment) {
        this.Comment = Comment;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<String> getURLList() {
        return URLList;
    }

    public void setURLList(List<String> URLList) {
        this.URLList = URLList;
    }

    public List<InfoList> getInfoList() {
        return InfoList;
    }

    public void setInfoList(List<InfoList> InfoList) {
        this.InfoList = InfoList;
    }

    /**
     * Has the same thirteen keys as the activity record's comment block. Here six fields are
     * strings and seven are Object.
     */
    public static class Comment {
        /**
         * GMicrID : 2401
         * ClassCode : CS07
         * ChildCode : S2017000000001
         * ActivityName : 玩具的相遇
         * ActivityTime : 2017-05-11 09:00
         * KinshipTerms : null
         * KinshipTermsName : null
         * LikeDegree : null
         * LikeMost : null
         * KinshipName : 小明-小明的奶奶
         * ChildName : 小明
         * ClassName : 大四班
         * PraiseCount :
         */

        private String GMicrID;
        /**
         * ClassCode is typed Object even though the sample value is text. Callers must convert it
         * before using it as a string; String.valueOf, for example, turns null into "null".
         */
        private Object ClassCode;
        private String ChildCode;
        private String ActivityName;
        private String ActivityTime;
        /**
         * KinshipTerms, KinshipTermsName, LikeDegree and LikeMost are null in the sample, so
         * readers get null until data sets them.
         */
        private Object KinshipTerms;
        private Object KinshipTermsName;
        private Object LikeDegree;
        private Object LikeMost;
        private Object KinshipName;
        private String ChildName;
        private Object ClassName;
        /**
         * PraiseCount is an empty string in the sample, not "0". Integer.parseInt on it would
         * throw NumberFormatException.
         */
        private String PraiseCount;

        public String getGMicrID() {
            return GMicrID;
        }

        public void setGMicrID(String GMicrID) {
            this.GMicrID = GMicrID;
        }

        /**
         * Returns the raw Object with no conversion; the same holds for every Object-typed getter
         * in this class.
         */
        public Object getClassCode() {
            return ClassCode;
        }

        public void setClassCode(Object ClassCode) {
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

        public Object getKinshipTerms() {
            return KinshipTerms;
        }

        public void setKinshipTerms(Object KinshipTerms) {
            this.KinshipTerms = KinshipTerms;
        }

        public Object getKinshipTermsName() {
            return KinshipTermsName;
        }

        public void setKinshipTermsName(Object KinshipTermsName) {
            this.KinshipTermsName = KinshipTermsName;
        }

        public Object getLikeDegree() {
            return LikeDegree;
        }

        public void setLikeDegree(Object LikeDegree) {
            this.LikeDegree = LikeDegree;
        }

        public Object getLikeMost() {
            return LikeMost;
        }

        public void setLikeMost(Object LikeMost) {
            this.LikeMost = LikeMost;
        }

        public Object getKinshipName() {
            return KinshipName;
        }

        public void setKinshipName(Object KinshipName) {
            this.KinshipName = KinshipName;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public Object getClassName() {
            return ClassName;
        }

        public void setClassName(Object ClassName) {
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
     * Has the same shape as the status block of ActivityRecordEntity: string Success, Message and
     * Count, plus int paging.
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
         * Four int paging values; each one is 0 before its setter runs.
         */
        public static class PagingInfo {
            /**
             * TotalItems : 1
             * ItemsPerPage : 1
             * CurrentPage : 1
             * TotalPages : 1
             */

            private int TotalItems;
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

    /**
     * Holds one line of the comment thread: UserName names the writer and Comment holds the text.
     */
    public static class InfoList {
        /**
         * UserName : 我
         * Comment : 小孩的评语
         */

        private String UserName;
        /**
         * This String field named Comment is separate from the nested Comment class. In
         * expressions inside InfoList, the name means this field.
         */
        private String Comment;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }
    }
}
