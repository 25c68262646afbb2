/*
 * Wires VacateOrMedicine to its layout. bind looks up each view in source, casts it into the
 * matching field of target, and routes the back image plus three of the text views to target.Click
 * through debouncing listeners. unbind clears the view fields again. The description strings are
 * only used in the error raised when a required view is missing.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class VacateOrMedicine$$ViewBinder<T extends VacateOrMedicine> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id listed here must exist
   * in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTV'");
    target.topTitleTV = finder.castView(view, R.id.top_title_tv, "field 'topTitleTV'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.second_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.create_vacate_tv, "field 'mCreateVacateTv' and method 'Click'");
    target.mCreateVacateTv = finder.castView(view, R.id.create_vacate_tv, "field 'mCreateVacateTv'");
    // DebouncingOnClickListener ignores further clicks until a posted runnable re-enables it, so a
    // quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vacate_tv, "field 'vacateTv' and method 'Click'");
    target.vacateTv = finder.castView(view, R.id.vacate_tv, "field 'vacateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_medicine_tv, "field 'takeMedicineTv' and method 'Click'");
    target.takeMedicineTv = finder.castView(view, R.id.take_medicine_tv, "field 'takeMedicineTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mStuSpinner'");
    target.mStuSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mStuSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'classNameTv'");
    target.classNameTv = finder.castView(view, R.id.class_name_tv, "field 'classNameTv'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    // back_img has a click handler but no field, which is why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Only nulls the fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.topTitleTV = null;
    target.titleTV = null;
    target.mCreateVacateTv = null;
    target.vacateTv = null;
    target.takeMedicineTv = null;
    target.mStuSpinner = null;
    target.classNameTv = null;
    target.mScrollView = null;
  }
}
