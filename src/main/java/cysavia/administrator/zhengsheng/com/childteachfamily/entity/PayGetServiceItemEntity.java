/*
 * Gson model of purchasable services. Return holds the status text, and List holds the services,
 * each with a name, an image address, a detail image address and its own charge items. Each charge
 * item has an id, a term name and a price, all as strings.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 可订购的服务及其收费项目(Pay/GetServiceItem):Return.Success 为 "1" 表示成功
 */
public class PayGetServiceItemEntity {
    private ReturnBean Return;
    /**
     * The field is named List, but its type still resolves to java.util.List.
     */
    private List<ListBean> List;

    public ReturnBean getReturn() {
        return Return;
    }

    public List<ListBean> getList() {
        return List;
    }

    public static class ReturnBean {
        private String Success;

        public String getSuccess() {
            return Success;
        }
    }

    /**
     * 一项服务:名称、图片、详情图片和它的收费项目
     */
    public static class ListBean {
        private String ServiceName;
        /**
         * Image addresses are kept as received, with no checks.
         */
        private String ImagUrl;
        private String DetailImagUrl;
        private List<ListItemBean> ListItem;

        public String getServiceName() {
            return ServiceName;
        }

        public String getImagUrl() {
            return ImagUrl;
        }

        public String getDetailImagUrl() {
            return DetailImagUrl;
        }

        public List<ListItemBean> getListItem() {
            return ListItem;
        }

        /**
         * 收费项目:期限名称和价格(如 "30.00")
         */
        public static class ListItemBean {
            /**
             * Id of one charge item within its service.
             */
            private String ServiceItemID;
            private String Name;
            private String Money;

            public String getServiceItemID() {
                return ServiceItemID;
            }

            public String getName() {
                return Name;
            }

            public String getMoney() {
                return Money;
            }
        }
    }
}
