/*
 * Binds GrowStatisticsDetails to its layout when ButterKnife.bind(this) runs. The title text view
 * and five spinners are found by id and cast into the activity's fields, and the back image gets a
 * listener that calls the activity's onClick. unbind clears the six field references.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class GrowStatisticsDetails$$ViewBinder<T extends GrowStatisticsDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids stops binding with an error
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.child_name_spinner, "field 'mChildNameSpinner'");
    target.mChildNameSpinner = finder.castView(view, R.id.child_name_spinner, "field 'mChildNameSpinner'");
    view = finder.findRequiredView(source, R.id.term_spinner, "field 'mTermSpinner'");
    target.mTermSpinner = finder.castView(view, R.id.term_spinner, "field 'mTermSpinner'");
    view = finder.findRequiredView(source, R.id.school_year_spinner, "field 'mSchoolYearSpinner'");
    target.mSchoolYearSpinner = finder.castView(view, R.id.school_year_spinner, "field 'mSchoolYearSpinner'");
    view = finder.findRequiredView(source, R.id.observer_type_spinner, "field 'mObserTypeSpinner'");
    target.mObserTypeSpinner = finder.castView(view, R.id.observer_type_spinner, "field 'mObserTypeSpinner'");
    view = finder.findRequiredView(source, R.id.observer_type_content_spinner, "field 'mObserContentSpinner'");
    target.mObserContentSpinner = finder.castView(view, R.id.observer_type_content_spinner, "field 'mObserContentSpinner'");
    // Only back_img gets a click handler here; the activity attaches the spinner selection
    // listeners itself after binding.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are reset; the click listener set on back_img stays on that view.
   */
  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mChildNameSpinner = null;
    target.mTermSpinner = null;
    target.mSchoolYearSpinner = null;
    target.mObserTypeSpinner = null;
    target.mObserContentSpinner = null;
  }
}
