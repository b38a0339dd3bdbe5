/*
 * Copies views from a ReflectFragment's inflated layout into the fragment's fields and sends
 * clicks on im_bu_eye and tv_tx to the fragment's onViewClicked, which tells them apart by view
 * id. The constructor binds everything at once. unbind clears the fields and detaches both
 * listeners, and it may be called only once.
 */
package com.fenvatia.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReflectFragment_ViewBinding implements Unbinder {
  public ReflectFragment target;

  /**
   * Kept so that unbind can remove the listener from the exact view it was set on.
   */
  public View viewImBuEye;

  public View viewTvTx;

  @UiThread
  public ReflectFragment_ViewBinding(final ReflectFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLjsy = Utils.findRequiredViewAsType(source, R.id.tv_ljsy, "field 'tvLjsy'", TextView.class);
    // Throws if the layout lacks im_bu_eye. The message names the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.im_bu_eye, "field 'imBuEye' and method 'onViewClicked'");
    target.imBuEye = Utils.castView(view, R.id.im_bu_eye, "field 'imBuEye'", ImageView.class);
    viewImBuEye = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a fast double tap toggles the mask only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    viewTvTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, because only its visibility changes.
    target.tvY = Utils.findRequiredViewAsType(source, R.id.tv_y, "field 'tvY'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReflectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind fails with the exception above instead of running again.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvMoney = null;
    target.tvLjsy = null;
    target.imBuEye = null;
    target.tvTx = null;
    target.tvY = null;

    // Detaching the listeners removes their captured reference to the fragment from the views.
    viewImBuEye.setOnClickListener(null);
    viewImBuEye = null;
    viewTvTx.setOnClickListener(null);
    viewTvTx = null;
  }
}
