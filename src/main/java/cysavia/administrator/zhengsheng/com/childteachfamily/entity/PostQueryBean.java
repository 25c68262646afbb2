/*
 * Holds the parameters of a query about a user and a child as six plain string properties, each
 * read and written through its own getter and setter with no checks. Unset fields stay null. The
 * field names mirror the keys of the sample in the class comment, so renaming one means it no
 * longer matches that sample's key.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class PostQueryBean {

    /**
     * UserCode : admin
     * LoginCode :
     * UserName :
     * ChildCode : KEJIS001
     * ChildName :
     * ChengWei : 爷爷
     */

    private String UserCode;
    /**
     * Setters accept null and empty text alike. The sample leaves LoginCode, UserName and
     * ChildName empty while UserCode and ChildCode carry values.
     */
    private String LoginCode;
    private String UserName;
    private String ChildCode;
    private String ChildName;
    private String ChengWei;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String LoginCode) {
        this.LoginCode = LoginCode;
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

    public String getChengWei() {
        return ChengWei;
    }

    public void setChengWei(String ChengWei) {
        this.ChengWei = ChengWei;
    }
}
