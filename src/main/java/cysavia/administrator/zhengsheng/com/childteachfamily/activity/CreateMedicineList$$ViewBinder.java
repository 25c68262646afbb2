/*
 * ButterKnife view binder for CreateMedicineList: bind looks up each required view in the source,
 * casts it into the target's fields, and routes clicks on the date, submit and back views to the
 * target's onClick through debouncing listeners; unbind nulls the fields again.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class CreateMedicineList$$ViewBinder<T extends CreateMedicineList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description that names the field and method; it is used in the
    // error when the id is missing.
    view = finder.findRequiredView(source, R.id.take_medicine_tv, "field 'mTakeMedicineDateTv' and method 'onClick'");
    target.mTakeMedicineDateTv = finder.castView(view, R.id.take_medicine_tv, "field 'mTakeMedicineDateTv'");
    // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a
    // double tap on this view yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_medicine_remark_tv, "field 'mTakeMedicineRemarkTv'");
    target.mTakeMedicineRemarkTv = finder.castView(view, R.id.take_medicine_remark_tv, "field 'mTakeMedicineRemarkTv'");
    view = finder.findRequiredView(source, R.id.parent_sign_ed, "field 'mParentNameTv'");
    target.mParentNameTv = finder.castView(view, R.id.parent_sign_ed, "field 'mParentNameTv'");
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mChildNameSpinner'");
    target.mChildNameSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mChildNameSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    // The submit button is only given a click listener; the target holds no field for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTakeMedicineDateTv = null;
    target.mTakeMedicineRemarkTv = null;
    target.mParentNameTv = null;
    target.mChildNameSpinner = null;
    target.mClassNameTv = null;
  }
}
