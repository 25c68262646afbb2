/*
 * Base activity that asks its subclass for a screen layout, a list of fragments and a container
 * id, then binds views with ButterKnife and shows the first fragment in that container. onCreate
 * calls the abstract methods in a fixed order: layout first, then fragments, then container.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.util.ArrayList;

public abstract class BaseFragmentActivity extends FragmentActivity {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager manager;
    public FragmentTransaction transaction;
    private int layoutId;
    private int frameLayoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutId = setLayoutId();
        super.setContentView(layoutId);

        // The list must hold at least one fragment, because element 0 is added below; an empty
        // list throws IndexOutOfBoundsException.
        fragments.addAll(setFragment());

        // butterKnife
        ButterKnife.bind(this);

        // 加载fragment
        manager = this.getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // 设置布局Id
        frameLayoutId = setFragmentLayoutId();
        transaction.add(frameLayoutId, fragments.get(0));
        transaction.commit();

    }


    /**
     * 设置fragment布局id
     *
     * @return 返回fragment加载布局的id
     */
    public abstract int setFragmentLayoutId();

    /**
     * 设置并加载一个fragment集合
     *
     * @return 返回一个fragment集合
     */
    public abstract ArrayList<Fragment> setFragment();


    /**
     * 设置布局Id
     *
     * @return 返回布局的id
     */
    public abstract int setLayoutId();

}
