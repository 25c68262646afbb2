/*
 * Holds a bare reply status: a count, a message and a success flag, all as public strings.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Returnstudylist_entity {

    public String Count;
    public String Message;
    public String Success;

}
