/*
 * Binds the leave-request activity's views and clicks through ButterKnife's finder. bind looks up
 * each required view by id in source and casts it into the matching field on target. The two date
 * text views, the back image and the submit button also get a DebouncingOnClickListener that
 * forwards every click to target.onClick, which switches on the view id. unbind clears the five
 * view fields afterwards.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class CreateVacateList$$ViewBinder<T extends CreateVacateList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mChildNameSpinner'");
    target.mChildNameSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mChildNameSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    // This view is bound both to a field and to a click handler, so the description string names
    // both for the error reported when the id is absent.
    view = finder.findRequiredView(source, R.id.begin_date_tv, "field 'mBeginDateTv' and method 'onClick'");
    target.mBeginDateTv = finder.castView(view, R.id.begin_date_tv, "field 'mBeginDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTv' and method 'onClick'");
    target.mEndDateTv = finder.castView(view, R.id.end_date_tv, "field 'mEndDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vacate_type_spinner, "field 'mVacateTypeSpinner'");
    target.mVacateTypeSpinner = finder.castView(view, R.id.vacate_type_spinner, "field 'mVacateTypeSpinner'");
    // The back image and submit button have no field on the target; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mChildNameSpinner = null;
    target.mClassNameTv = null;
    target.mBeginDateTv = null;
    target.mEndDateTv = null;
    target.mVacateTypeSpinner = null;
  }
}
