/*
 * Binds the child_name_tv and kind_name_Tv views of Notificationinformation to its mChildName and
 * mKindNameTv fields, and unbind sets both fields back to null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class Notificationinformation$$ViewBinder<T extends cysavia.administrator.zhengsheng.com.childteachfamily.activity.Notificationinformation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // goes into that error message.
        view = finder.findRequiredView(source, R.id.child_name_tv, "field 'mChildName'");
        target.mChildName = finder.castView(view, R.id.child_name_tv, "field 'mChildName'");

        view = finder.findRequiredView(source, R.id.kind_name_Tv, "field 'mKindNameTv'");
        target.mKindNameTv = finder.castView(view, R.id.kind_name_Tv, "field 'mKindNameTv'");

    }

    @Override
    public void unbind(T target) {
        target.mChildName = null;

        target.mKindNameTv = null;

    }
}
