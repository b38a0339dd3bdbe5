/*
 * Connects AddCardActivity's fields to views found by id under the given root, and routes clicks
 * on the two tab layouts to onViewClicked through debouncing listeners. unbind clears every bound
 * field and both listeners, and may run once per binding; a second call throws.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.widght.CustomViewPager;

public class AddCardActivity_ViewBinding implements Unbinder {
  public AddCardActivity target;

  public View viewLinBuHb;

  public View viewLinBuTx;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.tvTxZi = Utils.findRequiredViewAsType(source, R.id.tv_tx_zi, "field 'tvTxZi'", TextView.class);
    target.tvTxHx = Utils.findRequiredViewAsType(source, R.id.tv_tx_hx, "field 'tvTxHx'", TextView.class);
    // Throws if the layout has no lin_bu_tx; the view is kept in viewLinBuTx so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.lin_bu_tx, "field 'linBuTx' and method 'onViewClicked'");
    target.linBuTx = Utils.castView(view, R.id.lin_bu_tx, "field 'linBuTx'", LinearLayout.class);
    viewLinBuTx = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHbZi = Utils.findRequiredViewAsType(source, R.id.tv_hb_zi, "field 'tvHbZi'", TextView.class);
    target.tvHbHx = Utils.findRequiredViewAsType(source, R.id.tv_hb_hx, "field 'tvHbHx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_hb, "field 'linBuHb' and method 'onViewClicked'");
    target.linBuHb = Utils.castView(view, R.id.lin_bu_hb, "field 'linBuHb'", LinearLayout.class);
    viewLinBuHb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.tvTxZi = null;
    target.tvTxHx = null;
    target.linBuTx = null;
    target.tvHbZi = null;
    target.tvHbHx = null;
    target.linBuHb = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewLinBuTx.setOnClickListener(null);
    viewLinBuTx = null;
    viewLinBuHb.setOnClickListener(null);
    viewLinBuHb = null;
  }
}
