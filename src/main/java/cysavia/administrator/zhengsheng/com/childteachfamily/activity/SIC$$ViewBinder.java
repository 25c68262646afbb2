/*
 * Connects the SIC activity's annotated fields and click handler to its layout. bind looks up each
 * required view by id, casts it to the field's type, stores it on the target and wires the submit
 * and back views to the activity's onClick. unbind clears the stored view fields.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class SIC$$ViewBinder<T extends SIC> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in that error. castView then fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTV'");
    target.topTitleTV = finder.castView(view, R.id.top_title_tv, "field 'topTitleTV'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.second_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mStuSpinner'");
    target.mStuSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mStuSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'classNameTv'");
    target.classNameTv = finder.castView(view, R.id.class_name_tv, "field 'classNameTv'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.list_view, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    // DebouncingOnClickListener ignores further taps until the current click has been handled and
    // clicks are re-enabled on the main thread, so a quick double tap on submit reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The back image has no field, only the click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.topTitleTV = null;
    target.titleTV = null;
    target.mStuSpinner = null;
    target.classNameTv = null;
    target.myListView = null;
    target.mScrollView = null;
    target.submitTv = null;
    target.progressBar = null;
  }
}
