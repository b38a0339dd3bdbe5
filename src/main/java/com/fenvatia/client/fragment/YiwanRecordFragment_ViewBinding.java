/*
 * Finds the fragment's SmartRefreshLayout and RecyclerView inside the given root view, in that
 * order, and assigns them to the fragment's fields. unbind drops the stored target and resets both
 * fields to null, so the views are no longer referenced from the fragment.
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
 * Binds YiwanRecordFragment's refresh layout and list from source. It has no click bindings, and it can be
 * unbound only once.
 */
public class YiwanRecordFragment_ViewBinding implements Unbinder {
  public YiwanRecordFragment target;

  @UiThread
  public YiwanRecordFragment_ViewBinding(YiwanRecordFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiwanRecordFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
