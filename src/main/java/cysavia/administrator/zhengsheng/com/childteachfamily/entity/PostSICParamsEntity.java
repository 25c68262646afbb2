/*
 * Carries a request made of a user code, a password, a CMainID, a TypeID and a list of
 * BehID/ItemID pairs, as the sample in the class comment shows. All values are strings held as
 * given, and nothing here validates, trims or encodes them. Each pair is a static nested bean, so
 * it can be built without an outer instance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

public class PostSICParamsEntity {

    /**
     * UserCode: "13",
     * PassWord: "",
     * CMainID: "",
     * TypeID: "1",
     * ItemBehList: [
     * {BehID: "1",ItemID: "2"},
     * {BehID: "2",ItemID: "3"},
     * {BehID: "3",ItemID: "4"}
     * ]
     */

    private String UserCode;
    private String PassWord;
    private String CMainID;
    private String TypeID;
    /**
     * BehID : 1
     * ItemID : 2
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

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here. A null list stays null.
     */
    public void setItemBehList(List<ItemBehListBean> ItemBehList) {
        this.ItemBehList = ItemBehList;
    }

    /**
     * Instances are added to ItemBehList, one per BehID/ItemID pair. Both IDs stay strings even
     * when the sample gives digits.
     */
    public static class ItemBehListBean {
        private String BehID;
        private String ItemID;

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
