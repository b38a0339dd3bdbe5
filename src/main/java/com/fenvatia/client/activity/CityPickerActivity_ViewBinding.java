/*
 * Binds CityPickerActivity's single title view. The two-argument constructor finds
 * R.id.title_reset in source as a CustomTitle and stores it in titleReset, and the one-argument
 * form uses the window's decor view. unbind clears target first, so a second call throws
 * IllegalStateException, then nulls titleReset.
 */
package com.fenvatia.client.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class CityPickerActivity_ViewBinding implements Unbinder {
  public CityPickerActivity target;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
  }
}
