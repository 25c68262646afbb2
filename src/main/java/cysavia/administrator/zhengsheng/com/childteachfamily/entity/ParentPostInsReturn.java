/*
 * Holds a reply with an error flag, a message and three parent account fields, all text. The
 * sample shows HasError "False" with empty codes and name, so a reply can report no error and
 * still leave these fields blank. Nothing here checks or converts values.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class ParentPostInsReturn {
    /**
     * HasError : False
     * Message : Data saved successfully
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
     * HasError is text. Compare it as a string, for example "False".equals(getHasError()), since
     * no boolean is stored and null gives false.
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
