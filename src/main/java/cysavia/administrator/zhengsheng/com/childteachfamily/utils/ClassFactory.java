/*
 * Hands out one shared Order, creating it on the first call to getOrderInstance and returning that
 * same object on every later call.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;

/**
 * -------------------------------------------------------------------------
 * desc:单例模式
 * -------------------------------------------------------------------------
 */

public class ClassFactory {

    private static Order mOrder = null;

    public static Order getOrderInstance() {

        if (mOrder == null) {
            mOrder = new Order();
        }
        return mOrder;
    }
}
