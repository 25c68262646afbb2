/*
 * Gson model that keeps only the paid status, as a string rather than a boolean.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 指定日期服务是否已付费(Pay/VerifyServiceByDate)
 * Success : 1 已付费, 0 未付费
 */
public class IsPayEntity {

    private String Success;

    public String getSuccess() {
        return Success;
    }
}
