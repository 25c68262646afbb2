/*
 * Holds the same three public reply strings, Count, Message and Success, with no methods.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

public class Sanr_entity {
    public String Count;
    public String Message;
    public String Success;
}
