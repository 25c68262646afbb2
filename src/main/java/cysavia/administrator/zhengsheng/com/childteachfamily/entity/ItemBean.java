/*
 * Gson model of dictionary entries, each with a code, display content and an index, all held as
 * strings.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 项目字典(Item/GetItem):称谓、假别等
 */
public class ItemBean {
    /**
     * The field is named List, but its declared type still resolves to java.util.List.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {
        private String ItemCode;
        private String ItemContent;
        private String ItemIndex;

        public String getItemCode() {
            return ItemCode;
        }

        public String getItemContent() {
            return ItemContent;
        }

        public String getItemIndex() {
            return ItemIndex;
        }
    }
}
