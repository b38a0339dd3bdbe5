/*
 * Connects an activity's layout to its fields and click handling. The constructor looks up
 * thirty-five views by id under a root view and stores each one in the activity. Seventeen of
 * those views also get a debounced click listener, and every listener forwards to the activity's
 * single onViewClicked method. This binding keeps its own reference to each clicked view so unbind
 * can later detach the listener. unbind nulls the activity's view fields first, then removes every
 * listener, and refuses to run a second time.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released, which makes a repeat unbind throw.
   */
  public CameraActivity target;

  /**
   * Holds the view whose listener must be removed in unbind; the seventeen fields like it exist
   * only for that, because the activity field pointing at the same view is nulled before listeners
   * are cleared.
   */
  public View tvBuCzClickView;

  public View reBuLzDiaClickView;

  public View tvBuXcClickView;

  public View imBuClClickView;

  public View quBackClickView;

  public View tvBuXjClickView;

  public View tvBuMkfClickView;

  public View reQbZtClickView;

  public View tvBuLjClickView;

  public View linTpClickView;

  public View tvBuMyClickView;

  public View buQhXjClickView;

  public View reBuLzClickView;

  public View reBuLwClickView;

  public View imBuDeClickView;

  public View imBuWcClickView;

  public View radioWbClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order; the first id that is absent from source, or whose view is
   * not of the requested class, throws an IllegalStateException naming the field, and fields
   * assigned before that point stay set.
   */
  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener; it is
    // overwritten every time, so the per-view ClickView fields are what keep a handle for unbind.
    View view;
    target.raMy = Utils.findRequiredViewAsType(source, R.id.ra_my, "field 'raMy'", RadioButton.class);
    target.raMx = Utils.findRequiredViewAsType(source, R.id.ra_mx, "field 'raMx'", RadioButton.class);
    target.raLj = Utils.findRequiredViewAsType(source, R.id.ra_lj, "field 'raLj'", RadioButton.class);
    target.rgTaBar = Utils.findRequiredViewAsType(source, R.id.rg_ta_bar, "field 'rgTaBar'", RadioGroup.class);
    target.tvSeekbarDistance = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_distance, "field 'tvSeekbarDistance'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.linSeek = Utils.findRequiredViewAsType(source, R.id.lin_seek, "field 'linSeek'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // Looking the view up untyped first lets the same instance host the listener and, after
    // castView checks its class, fill the typed activity field; the longer description names both
    // the field and the handler in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_bu_cz, "field 'tvBuCz' and method 'onViewClicked'");
    target.tvBuCz = Utils.castView(view, R.id.tv_bu_cz, "field 'tvBuCz'", TextView.class);
    tvBuCzClickView = view;
    // The anonymous listener captures the final target parameter rather than this.target, so it
    // keeps calling the activity after unbind nulls the field, until the listener itself is
    // removed. DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // being debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same method with the tapped view, so telling the seventeen
        // sources apart is left to onViewClicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_lz_dia, "field 'reBuLzDia' and method 'onViewClicked'");
    target.reBuLzDia = Utils.castView(view, R.id.re_bu_lz_dia, "field 'reBuLzDia'", RelativeLayout.class);
    reBuLzDiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are fetched and cast in one call and need no reference of their
    // own in this binding.
    target.linTvPs = Utils.findRequiredViewAsType(source, R.id.lin_tv_ps, "field 'linTvPs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bu_xc, "field 'tvBuXc' and method 'onViewClicked'");
    target.tvBuXc = Utils.castView(view, R.id.tv_bu_xc, "field 'tvBuXc'", TextView.class);
    tvBuXcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_bu_cl, "field 'imBuCl' and method 'onViewClicked'");
    target.imBuCl = Utils.castView(view, R.id.im_bu_cl, "field 'imBuCl'", ImageView.class);
    imBuClClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qu_back, "field 'quBack' and method 'onViewClicked'");
    target.quBack = Utils.castView(view, R.id.qu_back, "field 'quBack'", ImageView.class);
    quBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bu_xj, "field 'tvBuXj' and method 'onViewClicked'");
    target.tvBuXj = Utils.castView(view, R.id.tv_bu_xj, "field 'tvBuXj'", TextView.class);
    tvBuXjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bu_mkf, "field 'tvBuMkf' and method 'onViewClicked'");
    target.tvBuMkf = Utils.castView(view, R.id.tv_bu_mkf, "field 'tvBuMkf'", TextView.class);
    tvBuMkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linQxJm = Utils.findRequiredViewAsType(source, R.id.lin_qx_jm, "field 'linQxJm'", LinearLayout.class);
    target.tvTsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ts_title, "field 'tvTsTitle'", TextView.class);
    target.tvMc = Utils.findRequiredViewAsType(source, R.id.tv_mc, "field 'tvMc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_qb_zt, "field 'reQbZt' and method 'onViewClicked'");
    target.reQbZt = Utils.castView(view, R.id.re_qb_zt, "field 'reQbZt'", RelativeLayout.class);
    reQbZtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTsWb = Utils.findRequiredViewAsType(source, R.id.tv_ts_wb, "field 'tvTsWb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bu_lj, "field 'tvBuLj' and method 'onViewClicked'");
    target.tvBuLj = Utils.castView(view, R.id.tv_bu_lj, "field 'tvBuLj'", TextView.class);
    tvBuLjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linTk = Utils.findRequiredViewAsType(source, R.id.lin_tk, "field 'linTk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_tp, "field 'linTp' and method 'onViewClicked'");
    target.linTp = Utils.castView(view, R.id.lin_tp, "field 'linTp'", LinearLayout.class);
    linTpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bu_my, "field 'tvBuMy' and method 'onViewClicked'");
    target.tvBuMy = Utils.castView(view, R.id.tv_bu_my, "field 'tvBuMy'", TextView.class);
    tvBuMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lsqCameraView = Utils.findRequiredViewAsType(source, R.id.lsq_cameraView, "field 'lsqCameraView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_qh_xj, "field 'buQhXj' and method 'onViewClicked'");
    target.buQhXj = Utils.castView(view, R.id.bu_qh_xj, "field 'buQhXj'", ImageView.class);
    buQhXjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_lz, "field 'reBuLz' and method 'onViewClicked'");
    // The class passed to castView must match the inflated view, so changing this widget's type in
    // the layout means changing it here too, or binding throws.
    target.reBuLz = Utils.castView(view, R.id.re_bu_lz, "field 'reBuLz'", TextView.class);
    reBuLzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_lw, "field 'reBuLw' and method 'onViewClicked'");
    target.reBuLw = Utils.castView(view, R.id.re_bu_lw, "field 'reBuLw'", TextView.class);
    reBuLwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_bu_de, "field 'imBuDe' and method 'onViewClicked'");
    target.imBuDe = Utils.castView(view, R.id.im_bu_de, "field 'imBuDe'", ImageView.class);
    imBuDeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_bu_wc, "field 'imBuWc' and method 'onViewClicked'");
    target.imBuWc = Utils.castView(view, R.id.im_bu_wc, "field 'imBuWc'", ImageView.class);
    imBuWcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // radioWb is bound as a TextView and gets a click listener, unlike the three RadioButtons at
    // the top, which are only stored.
    view = Utils.findRequiredView(source, R.id.radio_wb, "field 'radioWb' and method 'onViewClicked'");
    target.radioWb = Utils.castView(view, R.id.radio_wb, "field 'radioWb'", TextView.class);
    radioWbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local before nulling it lets the rest of the method clear the
    // activity's views while this.target already marks the binding as released.
    CameraActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op; the check relies on this.target being
    // cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not held past the layout through
    // the activity; any later use of these fields in the activity gets a NullPointerException.
    target.raMy = null;
    target.raMx = null;
    target.raLj = null;
    target.rgTaBar = null;
    target.tvSeekbarDistance = null;
    target.seekBar = null;
    target.linSeek = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tvBuCz = null;
    target.reBuLzDia = null;
    target.linTvPs = null;
    target.tvBuXc = null;
    target.imBuCl = null;
    target.quBack = null;
    target.tvBuXj = null;
    target.tvBuMkf = null;
    target.linQxJm = null;
    target.tvTsTitle = null;
    target.tvMc = null;
    target.reQbZt = null;
    target.tvTsWb = null;
    target.tvBuLj = null;
    target.linTk = null;
    target.linTp = null;
    target.tvBuMy = null;
    target.lsqCameraView = null;
    target.buQhXj = null;
    target.reBuLz = null;
    target.reBuLw = null;
    target.imBuDe = null;
    target.imBuWc = null;
    target.tvTime = null;
    target.radioWb = null;
    target.recyclerView = null;

    // Listeners are removed through the binding's own copies because the activity fields were
    // already nulled above; without this the anonymous listeners would still hold the activity
    // through their captured target.
    tvBuCzClickView.setOnClickListener(null);
    tvBuCzClickView = null;
    reBuLzDiaClickView.setOnClickListener(null);
    reBuLzDiaClickView = null;
    tvBuXcClickView.setOnClickListener(null);
    tvBuXcClickView = null;
    imBuClClickView.setOnClickListener(null);
    imBuClClickView = null;
    quBackClickView.setOnClickListener(null);
    quBackClickView = null;
    tvBuXjClickView.setOnClickListener(null);
    tvBuXjClickView = null;
    tvBuMkfClickView.setOnClickListener(null);
    tvBuMkfClickView = null;
    reQbZtClickView.setOnClickListener(null);
    reQbZtClickView = null;
    tvBuLjClickView.setOnClickListener(null);
    tvBuLjClickView = null;
    linTpClickView.setOnClickListener(null);
    linTpClickView = null;
    tvBuMyClickView.setOnClickListener(null);
    tvBuMyClickView = null;
    buQhXjClickView.setOnClickListener(null);
    buQhXjClickView = null;
    reBuLzClickView.setOnClickListener(null);
    reBuLzClickView = null;
    reBuLwClickView.setOnClickListener(null);
    reBuLwClickView = null;
    imBuDeClickView.setOnClickListener(null);
    imBuDeClickView = null;
    imBuWcClickView.setOnClickListener(null);
    imBuWcClickView = null;
    // This list must stay in step with the constructor: a click view added there but not cleared
    // here keeps its listener, and with it the captured activity, after unbind.
    radioWbClickView.setOnClickListener(null);
    radioWbClickView = null;
  }
}
