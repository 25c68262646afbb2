/*
 * Holds a reply that gives an error flag and a message alongside a child's code and name, all as
 * plain text with no checks.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class EditChildBean {
    /**
     * HasError : True
     * Message : Systemerror
     * ChildCode :
     * ChildName :
     */

    private String HasError;
    private String Message;
    private String ChildCode;
    private String ChildName;

    /**
     * HasError is text, "True" in the sample, so an error test compares strings, for example
     * "True".equals(getHasError()), since no boolean is stored.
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
}
