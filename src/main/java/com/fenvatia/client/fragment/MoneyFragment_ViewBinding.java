/*
 * Binds MoneyFragment's title, pager and tab header views to its fields with ButterKnife, and
 * sends clicks on the two header layouts to onViewClicked. The two clickable views are also kept
 * here, so unbind can detach their listeners after it has cleared the fragment's fields. unbind
 * may run only once.
 */
package com.fenvatia.client.fragment;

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

public class MoneyFragment_ViewBinding implements Unbinder {
  public MoneyFragment target;

  public View viewLinBuTx;

  public View viewLinBuHb;

  /**
   * Must run on the main thread. A missing id, or a view of another class, makes the lookup throw,
   * with the quoted text naming the field in the message. Each debounced listener captures target
   * and passes on the clicked view, whose id onViewClicked switches on.
   */
  @UiThread
  public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
    this.target = target;

    View view;
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvTxZi = Utils.findRequiredViewAsType(source, R.id.tv_tx_zi, "field 'tvTxZi'", TextView.class);
    target.tvTxHx = Utils.findRequiredViewAsType(source, R.id.tv_tx_hx, "field 'tvTxHx'", TextView.class);
    target.tvHbZi = Utils.findRequiredViewAsType(source, R.id.tv_hb_zi, "field 'tvHbZi'", TextView.class);
    target.tvHbHx = Utils.findRequiredViewAsType(source, R.id.tv_hb_hx, "field 'tvHbHx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_tx, "field 'linBuTx' and method 'onViewClicked'");
    target.linBuTx = Utils.castView(view, R.id.lin_bu_tx, "field 'linBuTx'", LinearLayout.class);
    viewLinBuTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bu_hb, "field 'linBuHb' and method 'onViewClicked'");
    target.linBuHb = Utils.castView(view, R.id.lin_bu_hb, "field 'linBuHb'", LinearLayout.class);
    viewLinBuHb = view;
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
    MoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.viewPager = null;
    target.tvTxZi = null;
    target.tvTxHx = null;
    target.tvHbZi = null;
    target.tvHbHx = null;
    target.linBuTx = null;
    target.linBuHb = null;

    viewLinBuTx.setOnClickListener(null);
    viewLinBuTx = null;
    viewLinBuHb.setOnClickListener(null);
    viewLinBuHb = null;
  }
}
