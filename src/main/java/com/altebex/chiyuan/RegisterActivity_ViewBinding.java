/*
 * Binds a RegisterActivity target's fields to views found in a source view and routes clicks on
 * three of them to the target's onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the three clickable views in private fields. unbind then
 * nulls the target's fields, detaches those listeners and drops the target, so it succeeds once
 * per binding; a second call throws IllegalStateException.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null, and that null is what unbind's guard
   * treats as already cleared.
   */
  protected T target;

  /**
   * Each of these three fields holds a view that got a click listener, kept only so unbind can
   * remove it.
   */
  private View view2131230899;

  private View view2131230894;

  private View view2131230896;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editRegisterMobile = Utils.findRequiredViewAsType(source, R.id.edit_register_mobile, "field 'editRegisterMobile'", EditText.class);
    target.editRegisterValid = Utils.findRequiredViewAsType(source, R.id.edit_register_valid, "field 'editRegisterValid'", EditText.class);
    // The untyped View is fetched first and cast separately because the same object also gets the
    // listener and is stored for unbind. The message names both the field and the method for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.edit_register_validcode, "field 'editRegisterValidcode' and method 'onViewClicked'");
    target.editRegisterValidcode = Utils.castView(view, R.id.edit_register_validcode, "field 'editRegisterValidcode'", Button.class);
    view2131230899 = view;
    // All three listeners call the same onViewClicked, so the target has to tell the clicks apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.editRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edit_register_password, "field 'editRegisterPassword'", EditText.class);
    target.editOkPassword = Utils.findRequiredViewAsType(source, R.id.edit_ok_password, "field 'editOkPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_read, "field 'editRead' and method 'onViewClicked'");
    target.editRead = Utils.castView(view, R.id.edit_read, "field 'editRead'", LinearLayout.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_register_ok, "field 'editRegisterOk' and method 'onViewClicked'");
    target.editRegisterOk = Utils.castView(view, R.id.edit_register_ok, "field 'editRegisterOk'", Button.class);
    view2131230896 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editRegisterMobile = null;
    target.editRegisterValid = null;
    target.editRegisterValidcode = null;
    target.textView8 = null;
    target.editRegisterPassword = null;
    target.editOkPassword = null;
    target.editRead = null;
    target.editRegisterOk = null;

    // Clearing the listeners releases the anonymous listener objects, which hold a reference to
    // the target.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;

    this.target = null;
  }
}
