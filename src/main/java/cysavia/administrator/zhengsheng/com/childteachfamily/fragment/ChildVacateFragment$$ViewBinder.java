/*
 * Connects ChildVacateFragment's mListView to the list_view view of the inflated layout on bind,
 * failing if that view is missing, and sets the field back to null on unbind.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class ChildVacateFragment$$ViewBinder<T extends cysavia.administrator.zhengsheng.com.childteachfamily.fragment.ChildVacateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
