/*
 * Gson model of a newly created order. It and its OrderSub entries implement Serializable, so the
 * whole object can travel in an Intent extra. For that, every field must stay serializable:
 * strings, plus a List that Gson fills with an ArrayList.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 生成的订单(Pay/InsOrder):Success 为 "1" 表示成功;作为 extra 交给支付页面
 */
public class PayInsOrderEntity implements Serializable {
    private String Success;
    private String OrderCode;
    private String ChildName;
    private String UserName;
    private String BillDate;
    private String Money;
    private List<OrderSubBean> OrderSub;

    public String getSuccess() {
        return Success;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public String getChildName() {
        return ChildName;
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

    public List<OrderSubBean> getOrderSub() {
        return OrderSub;
    }

    /**
     * Must stay Serializable too; otherwise putting the parent order into an Intent fails.
     */
    public static class OrderSubBean implements Serializable {
        private String ServiceName;
        private String Name;
        private String Money;

        public String getServiceName() {
            return ServiceName;
        }

        public String getName() {
            return Name;
        }

        public String getMoney() {
            return Money;
        }
    }
}
