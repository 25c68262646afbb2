/*
 * Connects GrowDataStatistics to its layout when ButterKnife.bind(this) runs in onCreate. bind
 * finds each id under the given source, casts it into the activity's matching field, and attaches
 * click and item-click listeners that call back into the activity. unbind later drops the five
 * field references.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class GrowDataStatistics$$ViewBinder<T extends GrowDataStatistics> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // id looked up here must exist in the layout the activity has already set.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id.top_title_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.second_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on, because the activity uses it as an index into its
          // titles list. Row 0 opens the first title.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // a handled click, so a quick double tap runs onClick once. Back and subscribe share
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.subscriber_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTopTitleTv = null;
    target.mTitleTv = null;
    target.mScrollView = null;
    target.mListView = null;
    target.mProgressBar = null;
  }
}
