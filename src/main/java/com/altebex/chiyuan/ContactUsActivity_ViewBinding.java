/*
 * Wires ContactUsActivity's layout into its fields. The constructor looks up two LinearLayouts and
 * a TextView by id, stores them on the target and sends clicks on both layouts to the target's
 * single onViewClicked(View). unbind() clears those fields and listeners.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the first clickable layout so unbind() can detach its listener after the target field is
   * nulled.
   */
  private View view2131230874;

  private View view2131231445;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. The view is kept as a
    // plain View because it receives both a typed field and a listener.
    view = Utils.findRequiredView(source, R.id.contact_us_dh, "field 'contactUsDh' and method 'onViewClicked'");
    target.contactUsDh = Utils.castView(view, R.id.contact_us_dh, "field 'contactUsDh'", LinearLayout.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactUsTel = Utils.findRequiredViewAsType(source, R.id.contact_us_tel, "field 'contactUsTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zaixian_kefu, "field 'zaixianKefu' and method 'onViewClicked'");
    target.zaixianKefu = Utils.castView(view, R.id.zaixian_kefu, "field 'zaixianKefu'", LinearLayout.class);
    view2131231445 = view;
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
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactUsDh = null;
    target.contactUsTel = null;
    target.zaixianKefu = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;

    this.target = null;
  }
}
