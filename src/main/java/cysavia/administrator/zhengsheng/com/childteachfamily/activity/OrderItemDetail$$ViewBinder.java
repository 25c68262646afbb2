/*
 * Binds OrderItemDetail. bind stores the required detail_img view in mDetailImg and makes back_img
 * clicks call the target's onClick through a debouncing listener, and unbind clears mDetailImg.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class OrderItemDetail$$ViewBinder<T extends OrderItemDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_img, "field 'mDetailImg'");
    target.mDetailImg = finder.castView(view, R.id.detail_img, "field 'mDetailImg'");
    // back_img has no field, so unbind has nothing of it to clear and leaves its listener in
    // place.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The view argument is dropped, since onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDetailImg = null;
  }
}
