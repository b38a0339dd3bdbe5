/*
 * Binds the views of MineFragment's layout to its fields with ButterKnife, and routes clicks on
 * ten of them to the fragment's single onViewClicked method. The constructor looks up each view by
 * id inside the source view, casts it, and stores it on the target. For each clickable view it
 * also keeps its own reference and attaches a debounced listener. unbind undoes this: it clears
 * the target's fields, detaches every listener and drops the held references. It may run only once
 * per binding.
 */
package com.fenvatia.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  public MineFragment target;

  /**
   * The binding keeps its own reference to each clickable view. unbind nulls the target's fields
   * before it detaches listeners, so it cannot reach these views through the target.
   */
  public View viewImMiTx;

  public View viewImBuSetting;

  public View viewReBuQbdd;

  public View viewLinBuDl;

  public View viewLinBuYl;

  public View viewLinBuYw;

  public View viewReBuQb;

  public View viewReBuYd;

  public View viewReBuTs;

  public View viewReBuLx;

  /**
   * Must run on the main thread. Each required lookup throws if the id is absent from source, and
   * castView throws if the view is not of the declared class. The quoted description names the
   * field and method in that error message. All ten listeners forward the clicked view to the same
   * onViewClicked.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_mi_tx, "field 'imMiTx' and method 'onViewClicked'");
    target.imMiTx = Utils.castView(view, R.id.im_mi_tx, "field 'imMiTx'", ImageView.class);
    viewImMiTx = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked once. The anonymous class captures target, so
    // the view keeps the fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step and are kept only on the target.
    target.tvMiName = Utils.findRequiredViewAsType(source, R.id.tv_mi_name, "field 'tvMiName'", TextView.class);
    target.tvMiRz = Utils.findRequiredViewAsType(source, R.id.tv_mi_rz, "field 'tvMiRz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_bu_setting, "field 'imBuSetting' and method 'onViewClicked'");
    target.imBuSetting = Utils.castView(view, R.id.im_bu_setting, "field 'imBuSetting'", ImageView.class);
    viewImBuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDd = Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tvDd'", TextView.class);
    target.imJt = Utils.findRequiredViewAsType(source, R.id.im_jt, "field 'imJt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_bu_qbdd, "field 'reBuQbdd' and method 'onViewClicked'");
    target.reBuQbdd = Utils.castView(view, R.id.re_bu_qbdd, "field 'reBuQbdd'", RelativeLayout.class);
    viewReBuQbdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bu_dl, "field 'linBuDl' and method 'onViewClicked'");
    target.linBuDl = Utils.castView(view, R.id.lin_bu_dl, "field 'linBuDl'", LinearLayout.class);
    viewLinBuDl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bu_yl, "field 'linBuYl' and method 'onViewClicked'");
    target.linBuYl = Utils.castView(view, R.id.lin_bu_yl, "field 'linBuYl'", LinearLayout.class);
    viewLinBuYl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bu_yw, "field 'linBuYw' and method 'onViewClicked'");
    target.linBuYw = Utils.castView(view, R.id.lin_bu_yw, "field 'linBuYw'", LinearLayout.class);
    viewLinBuYw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_qb, "field 'reBuQb' and method 'onViewClicked'");
    target.reBuQb = Utils.castView(view, R.id.re_bu_qb, "field 'reBuQb'", RelativeLayout.class);
    viewReBuQb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_yd, "field 'reBuYd' and method 'onViewClicked'");
    target.reBuYd = Utils.castView(view, R.id.re_bu_yd, "field 'reBuYd'", RelativeLayout.class);
    viewReBuYd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_ts, "field 'reBuTs' and method 'onViewClicked'");
    target.reBuTs = Utils.castView(view, R.id.re_bu_ts, "field 'reBuTs'", RelativeLayout.class);
    viewReBuTs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_lx, "field 'reBuLx' and method 'onViewClicked'");
    target.reBuLx = Utils.castView(view, R.id.re_bu_lx, "field 'reBuLx'", RelativeLayout.class);
    viewReBuLx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotifi = Utils.findRequiredViewAsType(source, R.id.tv_notifi, "field 'tvNotifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching views that were already released.
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without keeping those
    // views alive.
    target.imMiTx = null;
    target.tvMiName = null;
    target.tvMiRz = null;
    target.imBuSetting = null;
    target.tvDd = null;
    target.imJt = null;
    target.reBuQbdd = null;
    target.linBuDl = null;
    target.linBuYl = null;
    target.linBuYw = null;
    target.reBuQb = null;
    target.reBuYd = null;
    target.reBuTs = null;
    target.reBuLx = null;
    target.tvNotifi = null;

    // Removing the listener drops the anonymous class, and with it the reference from this view
    // back to the fragment.
    viewImMiTx.setOnClickListener(null);
    viewImMiTx = null;
    viewImBuSetting.setOnClickListener(null);
    viewImBuSetting = null;
    viewReBuQbdd.setOnClickListener(null);
    viewReBuQbdd = null;
    viewLinBuDl.setOnClickListener(null);
    viewLinBuDl = null;
    viewLinBuYl.setOnClickListener(null);
    viewLinBuYl = null;
    viewLinBuYw.setOnClickListener(null);
    viewLinBuYw = null;
    viewReBuQb.setOnClickListener(null);
    viewReBuQb = null;
    viewReBuYd.setOnClickListener(null);
    viewReBuYd = null;
    viewReBuTs.setOnClickListener(null);
    viewReBuTs = null;
    viewReBuLx.setOnClickListener(null);
    viewReBuLx = null;
  }
}
