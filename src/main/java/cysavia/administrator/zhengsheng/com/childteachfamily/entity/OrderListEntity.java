/*
 * Gson model of the order list. OrderManager shows the ListItem rows and reads each entry's
 * OrderCode by position to open its detail.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 当前用户的订单列表(Pay/GetOrderList):Success 为 "1" 表示成功
 */
public class OrderListEntity {
    private String Success;
    private List<ListItemBean> ListItem;

    public String getSuccess() {
        return Success;
    }

    public List<ListItemBean> getListItem() {
        return ListItem;
    }

    public static class ListItemBean {
        /**
         * The only value kept per order.
         */
        private String OrderCode;

        public String getOrderCode() {
            return OrderCode;
        }
    }
}
