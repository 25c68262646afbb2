package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 感统评测接口(FeelInt)返回的 Return:Success 为 "1" 表示成功;
 * 评测类型列表还带回所选孩子的评测记录 ID(CMainID)
 */

public class CMainIdEntity {

    /**
     * Success : 1
     * Message : 操作成功!
     * CMainID : CM0001
     * Count : 2
     */

    public String Success;
    public String Message;
    public String CMainID;
    public String Count;

    public String getSuccess() {
        return Success;
    }

    public String getCount() {
        return Count;
    }
}
