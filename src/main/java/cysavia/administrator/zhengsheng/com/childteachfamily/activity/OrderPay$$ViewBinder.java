/*
 * Connects the OrderPay screen's views to its fields and click handler. bind looks up each
 * required view by id in the source through the finder, casts it into the matching field of the
 * target, and gives the three payment rows, the order row and the back image a listener that
 * forwards the click to target.onClick. unbind clears the same fourteen fields that bind fills.
 * The back image has no field, so it is only wired for clicks and unbind has nothing to clear for
 * it.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

/**
 * T is bounded by OrderPay so the binder can write straight into the activity's package-private
 * view fields and call its public onClick.
 */
public class OrderPay$$ViewBinder<T extends OrderPay> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; the quoted description passed with each id
   * names the field or method it serves, so a missing id in the layout can be traced back to the
   * member that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'mTopTitleTv'");
    // castView converts the found View to the declared type of the field, taking the same id and
    // description so a type mismatch can be reported against that field.
    target.mTopTitleTv = finder.castView(view, R.id.top_title_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'mSecondTitleTv'");
    target.mSecondTitleTv = finder.castView(view, R.id.second_title_tv, "field 'mSecondTitleTv'");
    view = finder.findRequiredView(source, R.id.stu_name_tv, "field 'mChildNameTv'");
    target.mChildNameTv = finder.castView(view, R.id.stu_name_tv, "field 'mChildNameTv'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumTv'");
    target.mOrderNumTv = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumTv'");
    view = finder.findRequiredView(source, R.id.order_date_tv, "field 'mOrderDateTv'");
    target.mOrderDateTv = finder.castView(view, R.id.order_date_tv, "field 'mOrderDateTv'");
    view = finder.findRequiredView(source, R.id.order_person_name_tv, "field 'mOrderPersonNameTv'");
    target.mOrderPersonNameTv = finder.castView(view, R.id.order_person_name_tv, "field 'mOrderPersonNameTv'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.list_view, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.all_price_tv, "field 'mAllMoneyTv'");
    target.mAllMoneyTv = finder.castView(view, R.id.all_price_tv, "field 'mAllMoneyTv'");
    // The description names both a field and the onClick method because this row is stored in a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.weiChat_pay_ll, "field 'mWeiChatPayLl' and method 'onClick'");
    target.mWeiChatPayLl = finder.castView(view, R.id.weiChat_pay_ll, "field 'mWeiChatPayLl'");
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on a payment row does not post two charge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aliPay_ll, "field 'mAlilayLl' and method 'onClick'");
    target.mAlilayLl = finder.castView(view, R.id.aliPay_ll, "field 'mAlilayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unionPay_ll, "field 'mUnionPayLl' and method 'onClick'");
    target.mUnionPayLl = finder.castView(view, R.id.unionPay_ll, "field 'mUnionPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_order_ll, "field 'mToOrderLl' and method 'onClick'");
    target.mToOrderLl = finder.castView(view, R.id.to_order_ll, "field 'mToOrderLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is bound only for its click, so there is no field assignment here and nothing
    // for unbind to reset.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners attached in bind stay on the views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.mTopTitleTv = null;
    target.mSecondTitleTv = null;
    target.mChildNameTv = null;
    target.mClassNameTv = null;
    target.myScrollView = null;
    target.mOrderNumTv = null;
    target.mOrderDateTv = null;
    target.mOrderPersonNameTv = null;
    target.myListView = null;
    target.mAllMoneyTv = null;
    target.mWeiChatPayLl = null;
    target.mAlilayLl = null;
    target.mUnionPayLl = null;
    target.mToOrderLl = null;
  }
}
