/*
 * Binds a RenewOkActivity target's four fields to views in a source view and sends clicks on the
 * phone icon and the confirm button to its onViewClicked. The two clickable views are kept in
 * private fields so unbind can remove their listeners after nulling the target's fields; a second
 * unbind throws IllegalStateException.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RenewOkActivity_ViewBinding<T extends RenewOkActivity> implements Unbinder {
  protected T target;

  private View view2131231152;

  private View view2131231154;

  @UiThread
  public RenewOkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.renewOkJe = Utils.findRequiredViewAsType(source, R.id.renew_ok_je, "field 'renewOkJe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_ok_dh, "field 'renewOkDh' and method 'onViewClicked'");
    target.renewOkDh = Utils.castView(view, R.id.renew_ok_dh, "field 'renewOkDh'", ImageView.class);
    // Stored only for unbind, which clears this view's listener and then the reference.
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.renewOkTel = Utils.findRequiredViewAsType(source, R.id.renew_ok_tel, "field 'renewOkTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_ok_qd, "field 'renewOkQd' and method 'onViewClicked'");
    target.renewOkQd = Utils.castView(view, R.id.renew_ok_qd, "field 'renewOkQd'", Button.class);
    view2131231154 = view;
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
    // The guard relies on this.target being set to null as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renewOkJe = null;
    target.renewOkDh = null;
    target.renewOkTel = null;
    target.renewOkQd = null;

    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;

    this.target = null;
  }
}
