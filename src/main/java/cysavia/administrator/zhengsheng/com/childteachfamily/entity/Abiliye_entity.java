/*
 * Request body for saving an ability record. It carries the user's code and password, a main item
 * id, a type id and a list of item/behaviour pairs. It is a bean filled through setters, and its
 * field names match the JSON keys in the sample above.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 能力记录
 */

public class Abiliye_entity {

    /**
     * UserCode : USER_CODE
     * PassWord : PASSWORD_HASH
     * CMainID : CH04-07
     * TypeID : 1
     * ItemBehList : [{"ItemID":"CH04-07","BehID":"39,"},{"ItemID":"CH04-07","BehID":"41,"}]
     */

    private String UserCode;
    private String PassWord;
    private String CMainID;
    /**
     * TypeID is kept as text, and the sample sends it as "1".
     */
    private String TypeID;
    /**
     * ItemID : CH04-07
     * BehID : 39,
     */

    private List<ItemBehListBean> ItemBehList;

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

    public String getCMainID() {
        return CMainID;
    }

    public void setCMainID(String CMainID) {
        this.CMainID = CMainID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public List<ItemBehListBean> getItemBehList() {
        return ItemBehList;
    }

    public void setItemBehList(List<ItemBehListBean> ItemBehList) {
        this.ItemBehList = ItemBehList;
    }

    /**
     * Holds one item/behaviour pair. In the sample BehID carries a trailing comma, as in "39,", so
     * it stays a string, and its fields are also public besides the getters.
     */
    public static class ItemBehListBean {
        public String ItemID;
        public String BehID;

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public String getBehID() {
            return BehID;
        }

        public void setBehID(String BehID) {
            this.BehID = BehID;
        }
    }
}
