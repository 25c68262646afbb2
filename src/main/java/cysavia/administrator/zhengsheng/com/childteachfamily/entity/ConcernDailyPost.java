/*
 * Upload body for one child's daily observations. It carries the user's code and password, the
 * child's code, the observed day and two lists of type ids. Values are set through setters, and
 * the field names follow the sample keys above.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 日常关注上传数据
 */

public class ConcernDailyPost {

    /**
     * UserCode : USER_CODE
     * PassWord : PASSWORD_HASH
     * ChildCode : S2017000000001
     * ObservationDay : 2017_03_17
     * TypeList1 : ["12","8","10","9","13","14","15","16"]
     * TypeList2 : []
     */

    private String UserCode;
    private String PassWord;
    private String ChildCode;
    /**
     * In the sample, ObservationDay separates year, month and day with underscores, not dashes.
     */
    private String ObservationDay;
    /**
     * TypeList1 and TypeList2 hold type ids as strings; in the sample the second list is sent
     * empty rather than left out.
     */
    private List<String> TypeList1;
    private List<String> TypeList2;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String ChildCode) {
        this.ChildCode = ChildCode;
    }

    public String getObservationDay() {
        return ObservationDay;
    }

    public void setObservationDay(String ObservationDay) {
        this.ObservationDay = ObservationDay;
    }

    public List<String> getTypeList1() {
        return TypeList1;
    }

    public void setTypeList1(List<String> TypeList1) {
        this.TypeList1 = TypeList1;
    }

    public List<String> getTypeList2() {
        return TypeList2;
    }

    public void setTypeList2(List<String> TypeList2) {
        this.TypeList2 = TypeList2;
    }
}
