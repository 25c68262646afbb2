/*
 * Contract for types that report which layout id to inflate.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

public interface FragmentUtilsInterface {
    /**
     * 设置布局Id
     *
     * @return 返回fragment加载布局的id
     */
    int setLayoutId();
}
