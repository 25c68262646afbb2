/*
 * Wires the DayFocus screen's views into its fields and routes its clicks. bind looks up each
 * layout id in the given source, casts the view to the field's type and stores it on the target.
 * For four clickable views it also installs a listener that forwards to the target's onClick.
 * unbind later clears the stored view references. The quoted descriptions only label the field or
 * method in lookup and cast error messages.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyListView;
import cysavia.administrator.zhengsheng.com.childteachfamily.view.MyScrollView;

public class DayFocus$$ViewBinder<T extends DayFocus> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the description text when the id is absent from source. castView
   * fails when the view is not of the field's declared type. So every id here must exist in the
   * bound layout with a matching widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'mTopTitleTv'");
    target.mTopTitleTv = finder.castView(view, R.id.top_title_tv, "field 'mTopTitleTv'");
    view = finder.findRequiredView(source, R.id.second_title_tv, "field 'mSecondTitleTv'");
    target.mSecondTitleTv = finder.castView(view, R.id.second_title_tv, "field 'mSecondTitleTv'");
    // The date text view is both stored and clickable. Its listener, like the others, is a
    // DebouncingOnClickListener, which drops a further click that arrives before the previous one
    // has been handled, so a quick double tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv' and method 'onClick'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_name_spinner, "field 'mStuNameSpinner'");
    target.mStuNameSpinner = finder.castView(view, R.id.stu_name_spinner, "field 'mStuNameSpinner'");
    view = finder.findRequiredView(source, R.id.child_name_tv, "field 'mChildName'");
    target.mChildName = finder.castView(view, R.id.child_name_tv, "field 'mChildName'");
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.title2, "field 'mTitle2'");
    target.mTitle2 = finder.castView(view, R.id.title2, "field 'mTitle2'");
    view = finder.findRequiredView(source, R.id.myListView1, "field 'mListView1'");
    target.mListView1 = finder.castView(view, R.id.myListView1, "field 'mListView1'");
    view = finder.findRequiredView(source, R.id.myListView2, "field 'mListView2'");
    target.mListView2 = finder.castView(view, R.id.myListView2, "field 'mListView2'");
    view = finder.findRequiredView(source, R.id.myScroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.myScroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.everyday_focus_parentNameTv, "field 'mParentSign'");
    target.mParentSign = finder.castView(view, R.id.everyday_focus_parentNameTv, "field 'mParentSign'");
    view = finder.findRequiredView(source, R.id.everyday_focus_gradeTv, "field 'mParentMark'");
    target.mParentMark = finder.castView(view, R.id.everyday_focus_gradeTv, "field 'mParentMark'");
    view = finder.findRequiredView(source, R.id.classAttendanceTv, "field 'mClassAttendanceTv'");
    target.mClassAttendanceTv = finder.castView(view, R.id.classAttendanceTv, "field 'mClassAttendanceTv'");
    view = finder.findRequiredView(source, R.id.rankingTv, "field 'mRankingTv'");
    target.mRankingTv = finder.castView(view, R.id.rankingTv, "field 'mRankingTv'");
    // Save shares the same onClick as the other clickable views; the target tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'mSaveButton' and method 'onClick'");
    target.mSaveButton = finder.castView(view, R.id.save_btn, "field 'mSaveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_ll, "field 'mIndexLl'");
    target.mIndexLl = finder.castView(view, R.id.index_ll, "field 'mIndexLl'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mMainLl'");
    target.mMainLl = finder.castView(view, R.id.main_ll, "field 'mMainLl'");
    view = finder.findRequiredView(source, R.id.go_ahead_tv, "field 'mGoAheadTv' and method 'onClick'");
    target.mGoAheadTv = finder.castView(view, R.id.go_ahead_tv, "field 'mGoAheadTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eighteen view fields so the target stops holding the views. The click listeners set
   * in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mTopTitleTv = null;
    target.mSecondTitleTv = null;
    target.mDateTv = null;
    target.mStuNameSpinner = null;
    target.mChildName = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mListView1 = null;
    target.mListView2 = null;
    target.mScrollView = null;
    target.mParentSign = null;
    target.mParentMark = null;
    target.mClassAttendanceTv = null;
    target.mRankingTv = null;
    target.mSaveButton = null;
    target.mIndexLl = null;
    target.mMainLl = null;
    target.mGoAheadTv = null;
  }
}
