/*
 * Gson model pairing a class code with its display name; both are read-only after parsing.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 班级
 */
public class ClassEntity {
    private String ClassCode;
    private String ClassName;

    public String getClassCode() {
        return ClassCode;
    }

    public String getClassName() {
        return ClassName;
    }
}
