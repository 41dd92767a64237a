/*
 * Connects EmergencyContactActivity's seven layout views to its fields and hooks up three click
 * listeners. The two relationship TextViews call onViewClicked(View), and the submit Button calls
 * the no-argument onViewClicked(). Every lookup is required, so the constructor throws if any id
 * is missing from the source view. unbind() nulls the fields, detaches the three listeners and
 * clears target, and throws if called twice.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmergencyContactActivity_ViewBinding<T extends EmergencyContactActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only for unbind(). view2131230900 and view2131230901 are the two
   * relationship TextViews, and view2131230906 is the submit Button.
   */
  private View view2131230900;

  private View view2131230901;

  private View view2131230906;

  @UiThread
  public EmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.emergencyContactName = Utils.findRequiredViewAsType(source, R.id.emergency_contact_name, "field 'emergencyContactName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_gx, "field 'emergencyContactGx' and method 'onViewClicked'");
    target.emergencyContactGx = Utils.castView(view, R.id.emergency_contact_gx, "field 'emergencyContactGx'", TextView.class);
    view2131230900 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emergencyContactPon = Utils.findRequiredViewAsType(source, R.id.emergency_contact_pon, "field 'emergencyContactPon'", EditText.class);
    target.emergencyContactName2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_name2, "field 'emergencyContactName2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_gx2, "field 'emergencyContactGx2' and method 'onViewClicked'");
    target.emergencyContactGx2 = Utils.castView(view, R.id.emergency_contact_gx2, "field 'emergencyContactGx2'", TextView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emergencyContactPon2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_pon2, "field 'emergencyContactPon2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_xia, "field 'emergencyContactXia' and method 'onViewClicked'");
    target.emergencyContactXia = Utils.castView(view, R.id.emergency_contact_xia, "field 'emergencyContactXia'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument overload, so the submit handler never receives the
        // clicked view.
        target.onViewClicked();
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

    target.emergencyContactName = null;
    target.emergencyContactGx = null;
    target.emergencyContactPon = null;
    target.emergencyContactName2 = null;
    target.emergencyContactGx2 = null;
    target.emergencyContactPon2 = null;
    target.emergencyContactXia = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;

    this.target = null;
  }
}
