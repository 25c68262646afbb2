/*
 * Binds LoginActivity for ButterKnife. bind looks up the three required views by id and casts them
 * into the activity's fields, then hooks the login button to the activity's onClick; unbind sets
 * those fields back to null.
 */
package cysavia.administrator.zhengsheng.com.childteachfamily.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cysavia.administrator.zhengsheng.com.childteachfamily.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_num_tv, "field 'mUserCodeTv'");
    target.mUserCodeTv = finder.castView(view, R.id.login_phone_num_tv, "field 'mUserCodeTv'");
    view = finder.findRequiredView(source, R.id.login_pwd_tv, "field 'mUserPwdTv'");
    target.mUserPwdTv = finder.castView(view, R.id.login_pwd_tv, "field 'mUserPwdTv'");
    view = finder.findRequiredView(source, R.id.login_login_tv, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_login_tv, "field 'mLoginBtn'");
    // DebouncingOnClickListener ignores repeat taps that land before it re-enables, so a fast
    // double tap sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUserCodeTv = null;
    target.mUserPwdTv = null;
    target.mLoginBtn = null;
  }
}
