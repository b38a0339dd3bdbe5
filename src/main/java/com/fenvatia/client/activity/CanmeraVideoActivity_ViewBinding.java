/*
 * Wires CanmeraVideoActivity's view fields and click handler by looking up each id under the
 * window's decor view or a given root. The three clickable views (surface, redo and send) each
 * forward to onViewClicked through a DebouncingOnClickListener, which suppresses rapid repeat
 * clicks. unbind clears the fields and listeners and can run only once.
 */
package com.fenvatia.client.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class CanmeraVideoActivity_ViewBinding implements Unbinder {
  public CanmeraVideoActivity target;

  public View sfvView;

  public View linBuCxView;

  public View linBuFsView;

  @UiThread
  public CanmeraVideoActivity_ViewBinding(CanmeraVideoActivity target) {
    // The one-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanmeraVideoActivity_ViewBinding(final CanmeraVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sfv, "field 'sfv' and method 'onViewClicked'");
    target.sfv = Utils.castView(view, R.id.sfv, "field 'sfv'", SurfaceView.class);
    sfvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imBf = Utils.findRequiredViewAsType(source, R.id.im_bf, "field 'imBf'", ImageView.class);
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_cx, "field 'linBuCx' and method 'onViewClicked'");
    target.linBuCx = Utils.castView(view, R.id.lin_bu_cx, "field 'linBuCx'", LinearLayout.class);
    linBuCxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_bu_fs, "field 'linBuFs' and method 'onViewClicked'");
    target.linBuFs = Utils.castView(view, R.id.lin_bu_fs, "field 'linBuFs'", LinearLayout.class);
    linBuFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCxLz = Utils.findRequiredViewAsType(source, R.id.tv_cx_lz, "field 'tvCxLz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanmeraVideoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfv = null;
    target.imBf = null;
    target.titleReset = null;
    target.linBuCx = null;
    target.linBuFs = null;
    target.tvCxLz = null;

    // Removing the listeners drops their references to the activity through target.
    sfvView.setOnClickListener(null);
    sfvView = null;
    linBuCxView.setOnClickListener(null);
    linBuCxView = null;
    linBuFsView.setOnClickListener(null);
    linBuFsView = null;
  }
}
