/*
 * Connects AddPerBankFragment's view fields to views in the inflated layout and sends clicks on
 * ed_xyb to onViewClicked. Clicks go through a DebouncingOnClickListener, which ignores rapid
 * repeat taps. The constructor does all lookups at once, and ButterKnife's Utils throws when a
 * required view is absent. unbind reverses this by nulling the fragment's fields and removing the
 * click listener.
 */
package com.fenvatia.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

public class AddPerBankFragment_ViewBinding implements Unbinder {
  public AddPerBankFragment target;

  /**
   * Kept apart from target.edXyb so unbind can still detach the listener after the fragment's
   * field is cleared.
   */
  public View view7f090073;

  @UiThread
  public AddPerBankFragment_ViewBinding(final AddPerBankFragment target, View source) {
    this.target = target;

    View view;
    target.edTvMo1 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo1, "field 'edTvMo1'", EditText.class);
    target.edTvMo2 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo2, "field 'edTvMo2'", EditText.class);
    target.edTvMo3 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo3, "field 'edTvMo3'", EditText.class);
    target.edTvMo4 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo4, "field 'edTvMo4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPerBankFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTvMo1 = null;
    target.edTvMo2 = null;
    target.edTvMo3 = null;
    target.edTvMo4 = null;
    target.edXyb = null;

    // Removing the listener ensures the view no longer calls into the fragment.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
