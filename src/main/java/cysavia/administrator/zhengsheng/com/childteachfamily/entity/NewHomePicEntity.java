/*
 * Bundles a user code and password with an ID and a list of file names, all text. In the sample
 * URLList holds three names; the list is stored and returned as given.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class NewHomePicEntity {
    /**
     * UserCode :
     * PassWord :
     * GMicrID : 02029
     * URLList : ["1.jpg","2.jpg","3.jpg"]
     */

    private String UserCode;
    private String PassWord;
    /**
     * A String, so the sample's leading zero in "02029" is kept; parsing it as an int would give
     * 2029.
     */
    private String GMicrID;
    private List<String> URLList;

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

    public String getGMicrID() {
        return GMicrID;
    }

    public void setGMicrID(String GMicrID) {
        this.GMicrID = GMicrID;
    }

    public List<String> getURLList() {
        return URLList;
    }

    public void setURLList(List<String> URLList) {
        this.URLList = URLList;
    }
}
