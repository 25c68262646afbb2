/*
 * Wires the order detail screen's views to OrderDetail. bind looks up each view id inside source,
 * casts it to the field's declared type and stores it on the target. It also attaches click
 * listeners to the pay and back views, and both forward to the target's onClick. unbind clears the
 * same eight fields, so the target no longer holds the views.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

public class OrderDetail$$ViewBinder<T extends OrderDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from source, so the layout must contain every
    // id used here; the description string names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPay_tv' and method 'onClick'");
    target.mPay_tv = finder.castView(view, R.id.pay_tv, "field 'mPay_tv'");
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_state, "field 'mOrderStateTv'");
    target.mOrderStateTv = finder.castView(view, R.id.order_state, "field 'mOrderStateTv'");
    view = finder.findRequiredView(source, R.id.list_view1, "field 'mListView1'");
    target.mListView1 = finder.castView(view, R.id.list_view1, "field 'mListView1'");
    view = finder.findRequiredView(source, R.id.list_view2, "field 'mListView2'");
    target.mListView2 = finder.castView(view, R.id.list_view2, "field 'mListView2'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumTv'");
    target.mOrderNumTv = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumTv'");
    view = finder.findRequiredView(source, R.id.order_date_tv, "field 'mOrderDateTv'");
    target.mOrderDateTv = finder.castView(view, R.id.order_date_tv, "field 'mOrderDateTv'");
    view = finder.findRequiredView(source, R.id.order_person_name_tv, "field 'mOrderPersonNameTv'");
    target.mOrderPersonNameTv = finder.castView(view, R.id.order_person_name_tv, "field 'mOrderPersonNameTv'");
    view = finder.findRequiredView(source, R.id.all_price_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.all_price_tv, "field 'mMoneyTv'");
    // The back view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPay_tv = null;
    target.mOrderStateTv = null;
    target.mListView1 = null;
    target.mListView2 = null;
    target.mOrderNumTv = null;
    target.mOrderDateTv = null;
    target.mOrderPersonNameTv = null;
    target.mMoneyTv = null;
  }
}
