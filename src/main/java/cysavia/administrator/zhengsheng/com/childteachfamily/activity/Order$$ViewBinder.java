/*
 * Connects the Order activity's layout views to its fields and its click handler. bind looks up
 * each view by id in source, casts it to the field's declared type and assigns it to the target.
 * Five clickable ids get listeners that all forward to the same target.onClick, which tells them
 * apart by view id. unbind clears only the view fields. Order calls ButterKnife.bind right after
 * setContentView, so every id must already exist in the inflated activity_order layout when bind
 * runs.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class Order$$ViewBinder<T extends Order> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description when the id is missing from
   * source. castView uses the same description if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id.top_title_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'mSecondTitleTv'");
    target.mSecondTitleTv = finder.castView(view, R.id.second_title_tv, "field 'mSecondTitleTv'");
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mStuSpinner'");
    target.mStuSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mStuSpinner'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.grow_data_statistics_tv, "field 'growDataStatisticsTv'");
    target.growDataStatisticsTv = finder.castView(view, R.id.grow_data_statistics_tv, "field 'growDataStatisticsTv'");
    view = finder.findRequiredView(source, R.id.grow_record_tv, "field 'growRecordTv'");
    target.growRecordTv = finder.castView(view, R.id.grow_record_tv, "field 'growRecordTv'");
    view = finder.findRequiredView(source, R.id.king_mic_tv, "field 'kingMicTv'");
    target.kingMicTv = finder.castView(view, R.id.king_mic_tv, "field 'kingMicTv'");
    view = finder.findRequiredView(source, R.id.four_title_tv, "field 'fourTitleTv'");
    target.fourTitleTv = finder.castView(view, R.id.four_title_tv, "field 'fourTitleTv'");
    // Typed as MyScrollView because Order later registers itself through setOnScrollListener,
    // which a plain ScrollView does not offer.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.grow_date_list_view, "field 'mGrowDataLv'");
    target.mGrowDataLv = finder.castView(view, R.id.grow_date_list_view, "field 'mGrowDataLv'");
    view = finder.findRequiredView(source, R.id.electronic_grow_record_list_view, "field 'mGrowRecordLv'");
    target.mGrowRecordLv = finder.castView(view, R.id.electronic_grow_record_list_view, "field 'mGrowRecordLv'");
    view = finder.findRequiredView(source, R.id.mic_list_view, "field 'mMicLv'");
    target.mMicLv = finder.castView(view, R.id.mic_list_view, "field 'mMicLv'");
    view = finder.findRequiredView(source, R.id.four_list_view, "field 'fourListView'");
    target.fourListView = finder.castView(view, R.id.four_list_view, "field 'fourListView'");
    view = finder.findRequiredView(source, R.id.order_count_tv, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_count_tv, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.all_price_tv, "field 'mAllPriceTv'");
    target.mAllPriceTv = finder.castView(view, R.id.all_price_tv, "field 'mAllPriceTv'");
    // Click-only ids are not stored in fields; the local view is reused just to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks, so a double tap on
    // go_pay_tv does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_pay_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_one_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_two_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_three_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTopTitleTv = null;
    target.mSecondTitleTv = null;
    target.mStuSpinner = null;
    target.mClassNameTv = null;
    target.growDataStatisticsTv = null;
    target.growRecordTv = null;
    target.kingMicTv = null;
    target.fourTitleTv = null;
    target.mScrollView = null;
    target.mGrowDataLv = null;
    target.mGrowRecordLv = null;
    target.mMicLv = null;
    target.fourListView = null;
    target.orderCountTv = null;
    target.mAllPriceTv = null;
  }
}
