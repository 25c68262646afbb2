/*
 * Holds a status reply with Success, Message, Count and a StudyReadID as public text fields.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Newreadint_ent {
    public String Success;
    public String Message;
    public String Count;
    public String StudyReadID;
}
