/*
 * Status block that several assessment replies reuse as their Return field. All fields are public
 * strings, even Count.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 获取对应活动子项目能力下的行为
 */

public class CMainIdEntity {

    /**
     * Success : true
     * Message : 操作成功!
     * Count : 2
     */

    public String Success;
    public String Message;
    /**
     * CMainID has no getter, so callers read the public field directly.
     */
    public String CMainID;
    public String Count;

    public String getSuccess() {
        return Success;
    }

    public String getCount() {
        return Count;
    }
}
