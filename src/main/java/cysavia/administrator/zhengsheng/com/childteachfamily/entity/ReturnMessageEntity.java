/*
 * Gson model of a generic submit reply: a status string plus a Message text.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 提交类请求的返回:Success 为 "1" 表示成功
 */
public class ReturnMessageEntity {
    private String Success;
    private String Message;

    public String getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }
}
