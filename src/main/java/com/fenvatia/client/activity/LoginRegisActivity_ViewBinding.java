/*
 * The constructor finds each view in source and throws if one is missing or of the wrong type,
 * then sets the click listener. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

/**
 * Binds LoginRegisActivity's phone field and its "get code" button, whose clicks go to
 * onViewClicked.
 */
public class LoginRegisActivity_ViewBinding implements Unbinder {
  public LoginRegisActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field is cleared.
   */
  public View viewTvHqYzm;

  @UiThread
  public LoginRegisActivity_ViewBinding(LoginRegisActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisActivity_ViewBinding(final LoginRegisActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hq_yzm, "field 'tvHqYzm' and method 'onViewClicked'");
    target.tvHqYzm = Utils.castView(view, R.id.tv_hq_yzm, "field 'tvHqYzm'", TextView.class);
    viewTvHqYzm = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisActivity target = this.target;
    // target is nulled on the first call, so this is what a second unbind meets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.tvHqYzm = null;

    viewTvHqYzm.setOnClickListener(null);
    viewTvHqYzm = null;
  }
}
