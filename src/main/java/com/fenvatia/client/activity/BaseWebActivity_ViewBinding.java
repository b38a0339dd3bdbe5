/*
 * Looks up two required views, a CustomTitle and a WebView, by id under a root view and stores
 * them in the activity's fields; unbind clears both fields and releases the activity reference, so
 * each binding can be undone once.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  public BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.web = null;
  }
}
