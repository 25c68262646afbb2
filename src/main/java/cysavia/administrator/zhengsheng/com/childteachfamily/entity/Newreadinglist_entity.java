/*
 * Bundles a user code and password with one Read record holding IDs, a book name, kinship terms, a
 * liking degree and frame, and a date. All nine Read fields are text, kept as given with no
 * checks. Newreadint_ent also carries a field named StudyReadID.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Newreadinglist_entity {

    /**
     * UserCode :
     * PassWord :
     * Read : {"StudyReadID":"","ClassCode":"","ChildCode":"","BookName":"弟子规","KinshipTerms":"哥哥","LikeDegree":"5","LikeFrame":"里面说的大道理","KinshipName":"","ReadDateTime":"2015-09-16"}
     */

    private String UserCode;
    private String PassWord;
    /**
     * Stays null until setRead is called, so getRead().getBookName() needs a null check first.
     */
    private ReadBean Read;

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

    public ReadBean getRead() {
        return Read;
    }

    public void setRead(ReadBean Read) {
        this.Read = Read;
    }

    public static class ReadBean {
        /**
         * StudyReadID :
         * ClassCode :
         * ChildCode :
         * BookName : 弟子规
         * KinshipTerms : 哥哥
         * LikeDegree : 5
         * LikeFrame : 里面说的大道理
         * KinshipName :
         * ReadDateTime : 2015-09-16
         */

        private String StudyReadID;
        private String ClassCode;
        private String ChildCode;
        private String BookName;
        private String KinshipTerms;
        /**
         * A number in text form, "5" in the sample. Parse it before comparing, since
         * "10".compareTo("5") is negative as strings.
         */
        private String LikeDegree;
        /**
         * Free text, stored unchanged.
         */
        private String LikeFrame;
        private String KinshipName;
        /**
         * A date as text, year-month-day in the sample; nothing here parses it.
         */
        private String ReadDateTime;

        /**
         * Empty in the sample. An empty value reaches the caller as "", which differs from null
         * when the field was never set.
         */
        public String getStudyReadID() {
            return StudyReadID;
        }

        public void setStudyReadID(String StudyReadID) {
            this.StudyReadID = StudyReadID;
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

        public String getBookName() {
            return BookName;
        }

        public void setBookName(String BookName) {
            this.BookName = BookName;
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

        public String getLikeFrame() {
            return LikeFrame;
        }

        public void setLikeFrame(String LikeFrame) {
            this.LikeFrame = LikeFrame;
        }

        public String getKinshipName() {
            return KinshipName;
        }

        public void setKinshipName(String KinshipName) {
            this.KinshipName = KinshipName;
        }

        public String getReadDateTime() {
            return ReadDateTime;
        }

        public void setReadDateTime(String ReadDateTime) {
            this.ReadDateTime = ReadDateTime;
        }
    }
}
