/*
 * Gson model of assessment items. Return is the shared CMainIdEntity status block, and ItemList
 * pairs each ItemID with an ItemName.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 一种评测类型下的评测项目(FeelInt/FLMGetItemList)
 */
public class FLMGetItemListEntity {
    private CMainIdEntity Return;
    private List<ItemListBean> ItemList;

    public CMainIdEntity getReturn() {
        return Return;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public static class ItemListBean {
        /**
         * ItemID is kept as text, even when it holds a number.
         */
        private String ItemID;
        private String ItemName;

        public String getItemID() {
            return ItemID;
        }

        public String getItemName() {
            return ItemName;
        }
    }
}
