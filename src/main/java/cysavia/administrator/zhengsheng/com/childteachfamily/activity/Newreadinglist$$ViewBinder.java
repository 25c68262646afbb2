/*
 * Looks up the child-name spinner and the class-name text view by resource id in the given source
 * and assigns them to the target activity's fields, then clears both fields again on unbind.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class Newreadinglist$$ViewBinder<T extends Newreadinglist> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description if the id is absent, so both views
   * must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_spinner, "field 'mChildNameSpinner'");
    target.mChildNameSpinner = finder.castView(view, R.id.name_spinner, "field 'mChildNameSpinner'");
    view = finder.findRequiredView(source, R.id.mPopMenu_tex, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.mPopMenu_tex, "field 'mClassNameTv'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mChildNameSpinner = null;
    target.mClassNameTv = null;
  }
}
