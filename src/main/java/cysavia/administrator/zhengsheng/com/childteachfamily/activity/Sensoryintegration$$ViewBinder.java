/*
 * Binds the Sensoryintegration activity's child spinner and class-name text by required id lookup
 * and cast, so a missing view or one of the wrong type makes bind throw. unbind nulls both fields
 * again.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class Sensoryintegration$$ViewBinder<T extends Sensoryintegration> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mStuSpinner'");
    target.mStuSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mStuSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'classNameTv'");
    target.classNameTv = finder.castView(view, R.id.class_name_tv, "field 'classNameTv'");
  }

  @Override public void unbind(T target) {
    target.mStuSpinner = null;
    target.classNameTv = null;
  }
}
