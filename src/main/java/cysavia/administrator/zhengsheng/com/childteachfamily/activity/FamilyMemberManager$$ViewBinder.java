/*
 * Binds FamilyMemberManager's form fields, buttons and list to their layout views, and routes
 * their clicks back into the activity. Each required view is looked up by its id and then cast to
 * the field's type. The description string names the field or method that needs the view, so a
 * failed lookup says what was missing. The save, delete, add and back-image clicks all go to the
 * one onClick method through debouncing listeners. The list's item clicks go to onItemClick.
 * unbind nulls the fields after the activity is done with them.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class FamilyMemberManager$$ViewBinder<T extends FamilyMemberManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.phone_num_tv, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.phone_num_tv, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.chengwei_spinner, "field 'mChengWeiSpinner'");
    target.mChengWeiSpinner = finder.castView(view, R.id.chengwei_spinner, "field 'mChengWeiSpinner'");
    view = finder.findRequiredView(source, R.id.parent_name_tv, "field 'mParentName'");
    target.mParentName = finder.castView(view, R.id.parent_name_tv, "field 'mParentName'");
    view = finder.findRequiredView(source, R.id.password_tv, "field 'mPassWord'");
    target.mPassWord = finder.castView(view, R.id.password_tv, "field 'mPassWord'");
    view = finder.findRequiredView(source, R.id.re_password_tv, "field 'mRePassWord'");
    target.mRePassWord = finder.castView(view, R.id.re_password_tv, "field 'mRePassWord'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on delete runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list is bound both as a field and as the source of item clicks, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view and its position are passed on; the AdapterView and the row
          // id are dropped to match onItemClick's two-argument signature.
          target.onItemClick(p1, p2
          );
        }
      });
    // The back image gets a click handler but no field, so it is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNum = null;
    target.mChengWeiSpinner = null;
    target.mParentName = null;
    target.mPassWord = null;
    target.mRePassWord = null;
    target.mDelete = null;
    target.mSave = null;
    target.mAdd = null;
    target.mListView = null;
  }
}
