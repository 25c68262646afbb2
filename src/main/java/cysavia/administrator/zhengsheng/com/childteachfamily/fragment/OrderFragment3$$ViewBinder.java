/*
 * Connects OrderFragment3's annotated view fields to the views of its layout, and later clears
 * them. bind looks up each view by its resource ID in the source object through the Finder, casts
 * it to the field's type and stores it on the target. unbind sets the same eleven fields back to
 * null. Because the Finder decides where views are searched, one binder serves any source the
 * library passes in.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class OrderFragment3$$ViewBinder<T extends OrderFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the ID is absent from source, and the quoted
    // description names the field in the message. castView likewise reports the field if the view
    // has another type, so a layout missing any of these IDs cannot bind.
    view = finder.findRequiredView(source, R.id.price_month_tv, "field 'mPriceMonthTv'");
    target.mPriceMonthTv = finder.castView(view, R.id.price_month_tv, "field 'mPriceMonthTv'");
    view = finder.findRequiredView(source, R.id.price_quarter_tv, "field 'mPriceQuarterTv'");
    target.mPriceQuarterTv = finder.castView(view, R.id.price_quarter_tv, "field 'mPriceQuarterTv'");
    view = finder.findRequiredView(source, R.id.price_year_tv, "field 'mPriceYearTv'");
    target.mPriceYearTv = finder.castView(view, R.id.price_year_tv, "field 'mPriceYearTv'");
    view = finder.findRequiredView(source, R.id.titleName_tv, "field 'mTitleNameTv'");
    target.mTitleNameTv = finder.castView(view, R.id.titleName_tv, "field 'mTitleNameTv'");
    view = finder.findRequiredView(source, R.id.position_tv, "field 'mPositionTv'");
    target.mPositionTv = finder.castView(view, R.id.position_tv, "field 'mPositionTv'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.month_rb, "field 'mMonthRb'");
    target.mMonthRb = finder.castView(view, R.id.month_rb, "field 'mMonthRb'");
    view = finder.findRequiredView(source, R.id.quarter_rb, "field 'mQuarterRb'");
    target.mQuarterRb = finder.castView(view, R.id.quarter_rb, "field 'mQuarterRb'");
    view = finder.findRequiredView(source, R.id.year_rb, "field 'mYearRb'");
    target.mYearRb = finder.castView(view, R.id.year_rb, "field 'mYearRb'");
    view = finder.findRequiredView(source, R.id.learn_all_project_btn, "field 'mLearnAllProjectBtn'");
    target.mLearnAllProjectBtn = finder.castView(view, R.id.learn_all_project_btn, "field 'mLearnAllProjectBtn'");
    view = finder.findRequiredView(source, R.id.learn_project_btn, "field 'mLearnProjectBtn'");
    target.mLearnProjectBtn = finder.castView(view, R.id.learn_project_btn, "field 'mLearnProjectBtn'");
  }

  /**
   * Drops every view reference bound above, so the fragment no longer holds the old view
   * hierarchy. The fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mPriceMonthTv = null;
    target.mPriceQuarterTv = null;
    target.mPriceYearTv = null;
    target.mTitleNameTv = null;
    target.mPositionTv = null;
    target.mRadioGroup = null;
    target.mMonthRb = null;
    target.mQuarterRb = null;
    target.mYearRb = null;
    target.mLearnAllProjectBtn = null;
    target.mLearnProjectBtn = null;
  }
}
