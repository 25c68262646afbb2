/*
 * Gson model that keeps only the status string of a story save reply.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * Story/SetOne 的返回:Success 为 "1" 时保存成功
 */
public class SaveLearnStoryReturn {
    private String Success;

    public String getSuccess() {
        return Success;
    }
}
