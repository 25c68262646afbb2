/*
 * Shared app-wide state: one lazily created instance holding the current User and the child found
 * to be the manager, plus two payment status codes.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.common;

import cysavia.administrator.zhengsheng.com.childteachfamily.entity.User;

import java.util.List;

public class Instance {
    /**
     * 已支付
     */
    public static final int IS_PAYED = 1;
    /**
     * 未交费
     */
    public static final int NOT_PAY = 0;

    private Instance() {
    }

    public User.ChListBean manager;

    public static Instance getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static Instance instance = new Instance();
    }

    public User user = User.getInstance();

    /**
     * Scans the user's child list in order and keeps the first child whose IsChildManager is
     * exactly "true". When nothing matches, manager keeps its earlier value, which is null before
     * any match.
     */
    public User.ChListBean getChildManager() {
        final List<User.ChListBean> chListBeans = Instance.getInstance().user.getChList();
        for (int i = 0; i < chListBeans.size(); i++) {
            if ("true".equals(chListBeans.get(i).getIsChildManager())) {
                manager = chListBeans.get(i);
                break;
            }
        }
        return manager;
    }
}
