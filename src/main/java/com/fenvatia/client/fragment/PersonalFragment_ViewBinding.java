/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout inside the given root view when
 * constructed, and writes them into the fragment's fields. unbind later sets the stored target and
 * both fields to null, so a second unbind throws.
 */
package com.fenvatia.client.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvatia.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PersonalFragment's list and its refresh layout from source, and clears them in unbind.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  public PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // Throws when source holds no view with this id, so the fragment's layout must contain both
    // ids. The string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
