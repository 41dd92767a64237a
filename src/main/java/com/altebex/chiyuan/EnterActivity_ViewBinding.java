/*
 * Binds EnterActivity's two text fields and three buttons by id, and routes clicks on the register
 * and forgot-password buttons to onViewClicked(View). unbind() nulls all five fields, removes the
 * two listeners it set and throws on a second call.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterActivity_ViewBinding<T extends EnterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the register button's listener. view2131230931 does the same for
   * the forgot-password button.
   */
  private View view2131230993;

  private View view2131230931;

  @UiThread
  public EnterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.user = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'user'", EditText.class);
    target.passwd = Utils.findRequiredViewAsType(source, R.id.login_passwd_edit, "field 'passwd'", EditText.class);
    // No listener is set here. The login button's clicks stay with the listener EnterActivity
    // attaches after bind().
    target.btnLoginLogin = Utils.findRequiredViewAsType(source, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_register_btn, "field 'loginRegisterBtn' and method 'onViewClicked'");
    target.loginRegisterBtn = Utils.castView(view, R.id.login_register_btn, "field 'loginRegisterBtn'", Button.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_passwd_btn, "field 'forgetPasswdBtn' and method 'onViewClicked'");
    target.forgetPasswdBtn = Utils.castView(view, R.id.forget_passwd_btn, "field 'forgetPasswdBtn'", Button.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a repeated unbind() throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user = null;
    target.passwd = null;
    target.btnLoginLogin = null;
    target.loginRegisterBtn = null;
    target.forgetPasswdBtn = null;

    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;

    this.target = null;
  }
}
