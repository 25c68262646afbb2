/*
 * Connects the two annotated views of Returnstudylist to their layout ids. bind looks up each id
 * as a required view and casts it into the target field, and unbind sets both fields back to null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class Returnstudylist$$ViewBinder<T extends Returnstudylist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_spinner, "field 'mChildNameSpinner'");
    target.mChildNameSpinner = finder.castView(view, R.id.name_spinner, "field 'mChildNameSpinner'");
    view = finder.findRequiredView(source, R.id.mPopMenu_tex, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.mPopMenu_tex, "field 'mClassNameTv'");
  }

  /**
   * Clearing the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mChildNameSpinner = null;
    target.mClassNameTv = null;
  }
}
