package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 小孩信息实体类
 */

public class Children_entity {

    /**
     * ChildCode : S2017000000001
     * ChildName : 小明
     * ClassCode : CS01
     * Gender : 1
     * PhoneNumber : 13800000000
     * Remark : ss
     */

    public String ChildCode;
    public String ChildName;
    public String ClassCode;
    public String Gender;
    public String PhoneNumber;
    public String Remark;

}
