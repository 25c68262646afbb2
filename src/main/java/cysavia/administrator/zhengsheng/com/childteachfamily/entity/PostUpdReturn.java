/*
 * Holds a reply that reports whether an error occurred, a message, and three parent account
 * fields, all kept as strings. The sample in the class comment shows an error reply whose parent
 * fields are empty.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class PostUpdReturn {

    /**
     * HasError : true
     * Message : 传入参数不合法
     * ParentsLoginCode :
     * ParentsUserCode :
     * ParentsUserName :
     */

    private String HasError;
    private String Message;
    private String ParentsLoginCode;
    private String ParentsUserCode;
    private String ParentsUserName;

    /**
     * HasError is text, not a boolean. Boolean.parseBoolean gives true for "true" in any letter
     * case and false for null or any other value, so test it that way rather than with ==.
     */
    public String getHasError() {
        return HasError;
    }

    public void setHasError(String HasError) {
        this.HasError = HasError;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getParentsLoginCode() {
        return ParentsLoginCode;
    }

    public void setParentsLoginCode(String ParentsLoginCode) {
        this.ParentsLoginCode = ParentsLoginCode;
    }

    public String getParentsUserCode() {
        return ParentsUserCode;
    }

    public void setParentsUserCode(String ParentsUserCode) {
        this.ParentsUserCode = ParentsUserCode;
    }

    public String getParentsUserName() {
        return ParentsUserName;
    }

    public void setParentsUserName(String ParentsUserName) {
        this.ParentsUserName = ParentsUserName;
    }
}
