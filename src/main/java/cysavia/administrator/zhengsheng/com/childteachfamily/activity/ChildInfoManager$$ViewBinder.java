/*
 * Wires the ChildInfoManager activity's views for ButterKnife. bind looks up each layout id in the
 * source, casts the view into the matching target field and, for four ids, attaches a listener
 * that forwards the tap to target.onClick, which then switches on the view id. unbind clears the
 * six fields but leaves the listeners on the views.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class ChildInfoManager$$ViewBinder<T extends ChildInfoManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every bound id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.child_name_tv, "field 'mChildNameTv'");
    target.mChildNameTv = finder.castView(view, R.id.child_name_tv, "field 'mChildNameTv'");
    view = finder.findRequiredView(source, R.id.male_rb, "field 'mMaleRb'");
    target.mMaleRb = finder.castView(view, R.id.male_rb, "field 'mMaleRb'");
    view = finder.findRequiredView(source, R.id.female_rb, "field 'mFemaleRb'");
    target.mFemaleRb = finder.castView(view, R.id.female_rb, "field 'mFemaleRb'");
    view = finder.findRequiredView(source, R.id.child_birthday_tv, "field 'mChildBirthDayTv' and method 'onClick'");
    target.mChildBirthDayTv = finder.castView(view, R.id.child_birthday_tv, "field 'mChildBirthDayTv'");
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap yields a single onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv' and method 'onClick'");
    target.mCompleteTv = finder.castView(view, R.id.complete_tv, "field 'mCompleteTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The save button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mChildNameTv = null;
    target.mMaleRb = null;
    target.mFemaleRb = null;
    target.mChildBirthDayTv = null;
    target.mCompleteTv = null;
    target.mBackImg = null;
  }
}
