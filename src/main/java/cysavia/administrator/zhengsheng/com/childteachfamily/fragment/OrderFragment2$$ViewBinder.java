/*
 * Connects OrderFragment2's annotated fields to the views found in source. Each id is looked up as
 * required, cast to the field's type and assigned. Both payment buttons get a debounced listener
 * that forwards to target.click. unbind nulls the same eight fields so the fragment stops holding
 * its views.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class OrderFragment2$$ViewBinder<T extends OrderFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, the error raised names the field through the quoted description.
    view = finder.findRequiredView(source, R.id.oder_num_tv, "field 'mOderNumTv'");
    target.mOderNumTv = finder.castView(view, R.id.oder_num_tv, "field 'mOderNumTv'");
    view = finder.findRequiredView(source, R.id.oder_date_tv, "field 'mOderDate'");
    target.mOderDate = finder.castView(view, R.id.oder_date_tv, "field 'mOderDate'");
    view = finder.findRequiredView(source, R.id.oder_person_tv, "field 'mPersonTv'");
    target.mPersonTv = finder.castView(view, R.id.oder_person_tv, "field 'mPersonTv'");
    view = finder.findRequiredView(source, R.id.oder_content_tv, "field 'mOrderContentTv'");
    target.mOrderContentTv = finder.castView(view, R.id.oder_content_tv, "field 'mOrderContentTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mOderPriceTv'");
    target.mOderPriceTv = finder.castView(view, R.id.price_tv, "field 'mOderPriceTv'");
    view = finder.findRequiredView(source, R.id.aliPay_btn, "field 'mAliPayBtn' and method 'click'");
    target.mAliPayBtn = finder.castView(view, R.id.aliPay_btn, "field 'mAliPayBtn'");
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread
    // re-enables it, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.unionPay_btn, "field 'mUnionPayBtn' and method 'click'");
    target.mUnionPayBtn = finder.castView(view, R.id.unionPay_btn, "field 'mUnionPayBtn'");
    // Both buttons share one target method, so click has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned, in the same order.
    target.mOderNumTv = null;
    target.mOderDate = null;
    target.mPersonTv = null;
    target.mOrderContentTv = null;
    target.mOderPriceTv = null;
    target.mAliPayBtn = null;
    target.mUnionPayBtn = null;
    target.myListView = null;
  }
}
