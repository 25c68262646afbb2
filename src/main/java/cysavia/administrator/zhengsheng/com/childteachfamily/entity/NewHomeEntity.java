/*
 * Bundles a user code and password with one Comment record, following the sample JSON in the class
 * comment. Comment carries nine text fields: an activity name and date, child and class codes, an
 * ID, two kinship fields and two liking fields. Nothing is validated or converted, so numbers and
 * dates stay strings exactly as set, and a Comment never set leaves getComment() returning null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class NewHomeEntity {
    /**
     * UserCode :
     * PassWord :
     * Comment : {"ActivityName":"制作面包","ActivityTime":"2015-09-15","ChildCode":"","ClassCode":"","GMicrID":"02029","KinshipName":"2","KinshipTerms":"哥哥","LikeDegree":"5","LikeMost":"喜欢烤面包"}
     */

    private String UserCode;
    /**
     * Kept as plain text in memory and returned unchanged by getPassWord().
     */
    private String PassWord;
    private Comment Comment;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public Comment getComment() {
        return Comment;
    }

    public void setComment(Comment Comment) {
        this.Comment = Comment;
    }

    public static class Comment {
        /**
         * ActivityName : 制作面包
         * ActivityTime : 2015-09-15
         * ChildCode :
         * ClassCode :
         * GMicrID : 02029
         * KinshipName : 2
         * KinshipTerms : 哥哥
         * LikeDegree : 5
         * LikeMost : 喜欢烤面包
         */

        private String ActivityName;
        /**
         * A date kept as text. The sample uses year-month-day form, but nothing here parses or
         * checks it.
         */
        private String ActivityTime;
        private String ChildCode;
        private String ClassCode;
        /**
         * Kept as a String, which keeps the leading zero of the sample "02029";
         * Integer.parseInt("02029") would give 2029. NewHomePicEntity has a field with the same
         * name at its top level.
         */
        private String GMicrID;
        /**
         * Holds "2" in the sample while KinshipTerms holds a word. Both are free text, and neither
         * is checked against the other.
         */
        private String KinshipName;
        private String KinshipTerms;
        /**
         * A number in text form, "5" in the sample. Integer.parseInt("5") gives 5, but an empty
         * value would throw.
         */
        private String LikeDegree;
        private String LikeMost;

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
    }
}
