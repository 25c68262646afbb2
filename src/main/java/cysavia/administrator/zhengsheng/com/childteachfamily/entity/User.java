/*
 * Gson model of the login reply that also serves as a shared current-user object through
 * getInstance. It carries the account's status, message, login code, password and user code, plus
 * ChList with one entry per child. Each child entry repeats login fields and gives class, kind,
 * year and grade as code and name pairs, plus contact and profile strings. Gson builds parsed
 * objects through the public constructor, so a parsed login is a separate object from the static
 * instance; it is only shared if code copies values into that instance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 登录返回的用户及其孩子(Parents/PostLogin)
 */
public class User {
    /**
     * Static, so Gson ignores it; by default Gson skips static fields both when parsing and when
     * writing.
     */
    private static User user;

    /**
     * A no-argument constructor; both Gson and getInstance create objects through it.
     */
    public User() {
    }

    /**
     * 当前登录的用户(common.Instance 持有它)
     */
    public static User getInstance() {
        // Created on the first call; every later call returns that same object.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * The login status as text, as sent in the reply.
     */
    private String Success;
    /**
     * The server's message for the login result.
     */
    private String Msg;
    private String LoginCode;
    /**
     * The account password, kept as a plain string exactly as the reply supplies it.
     */
    private String PassWord;
    private String UserCode;
    /**
     * One entry per child of the account; null when the reply has no ChList key, because Gson
     * leaves absent fields unset.
     */
    private List<ChListBean> ChList;

    public String getSuccess() {
        return Success;
    }

    /**
     * The setters allow any field to be changed after Gson has filled the object, for example on
     * the shared instance.
     */
    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String LoginCode) {
        this.LoginCode = LoginCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public List<ChListBean> getChList() {
        return ChList;
    }

    public void setChList(List<ChListBean> ChList) {
        this.ChList = ChList;
    }

    /**
     * One child record. It repeats a LoginCode and PassWord of its own next to the account's, and
     * holds class, kind, year and grade as separate code and name strings.
     */
    public static class ChListBean {
        private String LoginCode;
        private String PassWord;
        private String UserName;
        private String ChildCode;
        private String ChildName;
        /**
         * Each code and name pair is parsed independently, so nothing here keeps a code consistent
         * with its name.
         */
        private String ClassCode;
        private String ClassName;
        private String KindCode;
        private String KindName;
        private String YearCode;
        private String YearName;
        private String GradeCode;
        private String GradeName;
        private String PhoneNumber;
        /**
         * Gender and Birthday are raw strings; nothing here parses or validates them.
         */
        private String Gender;
        private String Birthday;
        private String Remark;
        /**
         * Held as a string, so any check on it compares text rather than a boolean.
         */
        private String IsInit;
        private String ChengWei;
        /**
         * Also a string, compared as text by any caller that tests it.
         */
        private String IsChildManager;

        public String getLoginCode() {
            return LoginCode;
        }

        /**
         * Like the account fields, every child field has a matching setter, so a record can be
         * edited one field at a time after parsing.
         */
        public void setLoginCode(String LoginCode) {
            this.LoginCode = LoginCode;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String KindCode) {
            this.KindCode = KindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String KindName) {
            this.KindName = KindName;
        }

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String YearCode) {
            this.YearCode = YearCode;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String YearName) {
            this.YearName = YearName;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getIsInit() {
            return IsInit;
        }

        public void setIsInit(String IsInit) {
            this.IsInit = IsInit;
        }

        public String getChengWei() {
            return ChengWei;
        }

        public void setChengWei(String ChengWei) {
            this.ChengWei = ChengWei;
        }

        public String getIsChildManager() {
            return IsChildManager;
        }

        public void setIsChildManager(String IsChildManager) {
            this.IsChildManager = IsChildManager;
        }
    }
}
