/*
 * Gson model of one order's detail: header fields (code, user, bill date, total money, pay flag)
 * plus OrderSub, the charged items. Every value is a string, so nothing here adds up item Money or
 * checks it against the total.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.util.List;

/**
 * 一个订单的详情(Pay/GetOrderInfo):Success 为 "1" 表示成功,PayFlag 为 "True" 表示已支付
 */
public class OrderInfoDetailEntity {
    private String Success;
    private String OrderCode;
    private String UserName;
    private String BillDate;
    private String Money;
    /**
     * Kept as text, so a check must compare the exact spelling; for example, equals("True") does
     * not match "true".
     */
    private String PayFlag;
    private List<OrderSubBean> OrderSub;

    public String getSuccess() {
        return Success;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public String getUserName() {
        return UserName;
    }

    public String getBillDate() {
        return BillDate;
    }

    public String getMoney() {
        return Money;
    }

    public String getPayFlag() {
        return PayFlag;
    }

    public List<OrderSubBean> getOrderSub() {
        return OrderSub;
    }

    /**
     * 订单里的一个收费项目及其服务期限
     */
    public static class OrderSubBean {
        private String ServiceName;
        private String Name;
        /**
         * Price of this item alone; the order total is the separate top-level Money.
         */
        private String Money;
        /**
         * The service period bounds are kept as the server's strings and are not parsed.
         */
        private String BeginDate;
        private String EndDate;

        public String getServiceName() {
            return ServiceName;
        }

        public String getName() {
            return Name;
        }

        public String getMoney() {
            return Money;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public String getEndDate() {
            return EndDate;
        }
    }
}
