/*
 * Holds a reply whose data is the HPageList list of HPageListt rows, each with sixteen public text
 * fields read directly. The inner classes are not static, so new needs an outer instance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.ArrayList;

public class NotificatFragement1_entity {
    public class Return {
        public String Success;
        public String Message;
        public String Count;

        public class PagingInfo {
        }
    }

    public class HPageListt {
        public String BrowseUserCode;
        public String ClassCode;
        public String ClassName;
        public String CreateName;
        public String InfoID;
        public String CreateTime;
        public String Creater;
        public String InfoTitle;
        public String InfoType;
        public String KindCode;
        public String KindName;
        public String SendTo;
        public String SendToName;
        public String UserType;
        public String NoBrowse;
        public String TypeName;
    }
    public ArrayList<HPageListt> HPageList;

}
