/*
 * Binds a RenewActivity target's fields to views found in a source view and sends clicks on four
 * of them to the target's onViewClicked. The constructor first binds the four clickable views,
 * each fetched untyped, cast to its field type, given a listener and kept in a private field, then
 * binds the seven text views by type. unbind nulls all eleven target fields, removes the four
 * listeners and drops the target; calling it twice throws IllegalStateException.
 */
package com.altebex.chiyuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RenewActivity_ViewBinding<T extends RenewActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; the guard there uses that null to reject a second call.
   */
  protected T target;

  /**
   * These four fields hold the views that got listeners, so unbind can clear them; nothing else
   * reads them.
   */
  private View view2131231161;

  private View view2131231150;

  private View view2131231160;

  private View view2131231151;

  @UiThread
  public RenewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.renew_zhinajin, "field 'renewZhinajin' and method 'onViewClicked'");
    target.renewZhinajin = Utils.castView(view, R.id.renew_zhinajin, "field 'renewZhinajin'", ImageView.class);
    view2131231161 = view;
    // The listener captures the constructor's target parameter, so it keeps calling that instance
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_lian, "field 'renewLian' and method 'onViewClicked'");
    // The two checkboxes go through the shared handler too, which is where RenewActivity keeps
    // them exclusive and updates zf.
    target.renewLian = Utils.castView(view, R.id.renew_lian, "field 'renewLian'", CheckBox.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_zfb, "field 'renewZfb' and method 'onViewClicked'");
    target.renewZfb = Utils.castView(view, R.id.renew_zfb, "field 'renewZfb'", CheckBox.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_liji, "field 'renewLiji' and method 'onViewClicked'");
    target.renewLiji = Utils.castView(view, R.id.renew_liji, "field 'renewLiji'", Button.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views get no listener, so they are fetched directly as their type and not stored here.
    target.renewYf = Utils.findRequiredViewAsType(source, R.id.renew_yf, "field 'renewYf'", TextView.class);
    target.renewBj = Utils.findRequiredViewAsType(source, R.id.renew_bj, "field 'renewBj'", TextView.class);
    target.renewTs = Utils.findRequiredViewAsType(source, R.id.renew_ts, "field 'renewTs'", TextView.class);
    target.renewSq = Utils.findRequiredViewAsType(source, R.id.renew_sq, "field 'renewSq'", TextView.class);
    target.renewHk = Utils.findRequiredViewAsType(source, R.id.renew_hk, "field 'renewHk'", TextView.class);
    target.renewSxf = Utils.findRequiredViewAsType(source, R.id.renew_sxf, "field 'renewSxf'", TextView.class);
    target.renewZnj = Utils.findRequiredViewAsType(source, R.id.renew_znj, "field 'renewZnj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renewZhinajin = null;
    target.renewLian = null;
    target.renewZfb = null;
    target.renewLiji = null;
    target.renewYf = null;
    target.renewBj = null;
    target.renewTs = null;
    target.renewSq = null;
    target.renewHk = null;
    target.renewSxf = null;
    target.renewZnj = null;

    // These fields are the only references to the clickable views kept here, so their listeners
    // are removed before each is nulled.
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;

    this.target = null;
  }
}
