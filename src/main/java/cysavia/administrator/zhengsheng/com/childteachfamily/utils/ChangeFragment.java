/*
 * Single shared helper, typed by an Order subtype, handed out through getInstance.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

import android.support.v4.app.Fragment;

import cysavia.administrator.zhengsheng.com.childteachfamily.activity.Order;

public class ChangeFragment<T extends Order> {

    private T t;

    private static class Inner {
        /**
         * The JVM initialises Inner on first access, which happens only in getInstance, so the
         * instance is created once and on demand.
         */
        private static ChangeFragment changeFragment = new ChangeFragment();

    }

    public static ChangeFragment getInstance() {
        return ChangeFragment.Inner.changeFragment;
    }

    private ChangeFragment() {
    }

    public void changeFragment(T t, Fragment fragment) {
    }


}
