/*
 * Template base for fragments: onCreateView asks the subclass for a layout id, inflates it without
 * attaching it to the container, binds annotated views with ButterKnife, then runs initData before
 * setData; onDestroyView unbinds them.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    private int mLayoutId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = setLayoutId();
        mView = inflater.inflate(mLayoutId, container,false);
        // Views are bound before init, so initData and setData can already use the annotated
        // fields.
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    public void init() {
        initData();
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获得layout布局的Id
     */
    abstract int setLayoutId();

    /**
     * 数据的初始化
     */
    abstract void initData();

    /**
     * 数据的设置
     */
    abstract void setData();




}
