/*
 * Binds OrderFragment4's two list views, two price labels and pay button to its layout, and clears
 * those fields on unbind. The pay button also gets a click listener that forwards to the
 * fragment's onClick.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;

public class OrderFragment4$$ViewBinder<T extends OrderFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListViewOne'");
    target.mListViewOne = finder.castView(view, R.id.listView, "field 'mListViewOne'");
    view = finder.findRequiredView(source, R.id.also_listView, "field 'mListViewTwo'");
    target.mListViewTwo = finder.castView(view, R.id.also_listView, "field 'mListViewTwo'");
    view = finder.findRequiredView(source, R.id.discount_price_tv, "field 'mDiscountPriceTv'");
    target.mDiscountPriceTv = finder.castView(view, R.id.discount_price_tv, "field 'mDiscountPriceTv'");
    view = finder.findRequiredView(source, R.id.all_price_tv, "field 'mAllPriceTv'");
    target.mAllPriceTv = finder.castView(view, R.id.all_price_tv, "field 'mAllPriceTv'");
    // The description names both the field and the method because this one view serves both. A
    // missing ID fails the whole bind.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    // The library's debouncing listener calls doClick, which invokes target.onClick(). It
    // suppresses further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListViewOne = null;
    target.mListViewTwo = null;
    target.mDiscountPriceTv = null;
    target.mAllPriceTv = null;
    target.mPayBtn = null;
  }
}
