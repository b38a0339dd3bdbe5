/*
 * Butter Knife binding for VerLoginActivity: the constructor finds the five views under a root
 * view, assigns them to the activity's fields, and gives the three clickable ones debounced
 * listeners that all call onViewClicked. unbind reverses this and can run only once.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;
import com.tuo.customview.VerificationCodeView;

public class VerLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public VerLoginActivity target;

  public View imBuView;
  public View tvDmView;
  public View edDlView;

  @UiThread
  public VerLoginActivity_ViewBinding(VerLoginActivity target) {
    // Uses the window's decor view as root so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerLoginActivity_ViewBinding(final VerLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with a message naming the field.
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_bu_re, "field 'imBuRe' and method 'onViewClicked'");
    target.imBuRe = Utils.castView(view, R.id.im_bu_re, "field 'imBuRe'", ImageView.class);
    // Kept so unbind can remove the listener.
    imBuView = view;
    // Debounced listener, so rapid repeat taps do not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dm, "field 'tvDm' and method 'onViewClicked'");
    target.tvDm = Utils.castView(view, R.id.tv_dm, "field 'tvDm'", TextView.class);
    tvDmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.icv1 = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv1'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.ed_dl, "field 'edDl' and method 'onViewClicked'");
    target.edDl = Utils.castView(view, R.id.ed_dl, "field 'edDl'", TextView.class);
    edDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.evPhone = null;
    target.imBuRe = null;
    target.tvDm = null;
    target.icv1 = null;
    target.edDl = null;

    // Removing the listeners drops their references to the activity.
    imBuView.setOnClickListener(null);
    imBuView = null;
    tvDmView.setOnClickListener(null);
    tvDmView = null;
    edDlView.setOnClickListener(null);
    edDlView = null;
  }
}
