package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 孩子日历返回公告列表实体类
 */

public class Chilanotict_entity {

    /**
     * Success : true
     * Message : 操作成功
     * InfoID : 1
     * InfoTitle : 大家好，我是测试用户!
     * InfoContent : 敬爱的家长，今天是第一次家长开放日，非常感谢昨
     * InfoType : 0
     * TypeName : 活动通知
     * CreateName : 李老师
     * InfoDate : 05-04
     * Creater : 00000000-0000-0000-0000-000000000000
     * CreateTime : 2017-05-03 18:09:01
     * SendTo : -1
     * SendToName : 全体孩子
     */

    public String Count;
    public String Success;
    public String Message;
    public String InfoID;
    public String InfoTitle;
    public String InfoContent;
    public String InfoType;
    public String TypeName;
    public String CreateName;
    public String InfoDate;
    public String Creater;
    public String CreateTime;
    public String SendTo;
    public String SendToName;
    /**
     * TotalItems : 1
     * ItemsPerPage : 1
     * CurrentPage : 1
     * TotalPages : 1
     */

    public class PagingInfo {
        public String TotalItems;
        public String ItemsPerPage;
        public String CurrentPage;
        public String TotalPages;
    }

}
