/*
 * Simple holder for an item name and a price. The price is stored as text with no parsing or
 * validation.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.entity;

/**
 * 订单商品:名称和价格
 */
public class OrderInfo {
    private String orderName;
    private String price;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
