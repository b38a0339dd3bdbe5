/*
 * Copies views from a RedEnveFragment's inflated layout into the fragment's fields and routes
 * clicks on lin_hbhd and tv_bu_sys to the fragment's onViewClicked. The constructor does all the
 * binding at once. unbind later clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.fenvatia.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedEnveFragment_ViewBinding implements Unbinder {
  public RedEnveFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view the constructor attached it to.
   */
  public View viewLinHbhd;

  public View viewTvBuSys;

  @UiThread
  public RedEnveFragment_ViewBinding(final RedEnveFragment target, View source) {
    this.target = target;

    View view;
    target.tvHbye = Utils.findRequiredViewAsType(source, R.id.tv_hbye, "field 'tvHbye'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", TextView.class);
    // findRequiredView throws if the layout lacks this id. Its message names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.lin_hbhd, "field 'linHbhd' and method 'onViewClicked'");
    target.linHbhd = Utils.castView(view, R.id.lin_hbhd, "field 'linHbhd'", LinearLayout.class);
    viewLinHbhd = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // released on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bu_sys, "field 'tvBuSys' and method 'onViewClicked'");
    target.tvBuSys = Utils.castView(view, R.id.tv_bu_sys, "field 'tvBuSys'", ImageView.class);
    viewTvBuSys = view;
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
    RedEnveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the exception above instead of
    // running again.
    this.target = null;

    target.tvHbye = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvYu = null;
    target.tvTx = null;
    target.linHbhd = null;
    target.tvBuSys = null;

    // Removing the listeners drops their captured reference to the fragment from views that may
    // outlive it.
    viewLinHbhd.setOnClickListener(null);
    viewLinHbhd = null;
    viewTvBuSys.setOnClickListener(null);
    viewTvBuSys = null;
  }
}
