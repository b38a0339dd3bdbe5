/*
 * Connects CerGuiActivity's two clickable views to its fields and click handler, and undoes that
 * on unbind. The two-argument constructor finds each required id in source, casts it into the
 * target field, keeps the raw view, and installs a DebouncingOnClickListener that forwards to
 * onViewClicked. The one-argument constructor uses the window's decor view as source.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

public class CerGuiActivity_ViewBinding implements Unbinder {
  public CerGuiActivity target;

  public View ceKfView;
  public View edXybView;

  @UiThread
  public CerGuiActivity_ViewBinding(CerGuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CerGuiActivity_ViewBinding(final CerGuiActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing id fails with a message
    // pointing at them.
    view = Utils.findRequiredView(source, R.id.ce_kf, "field 'ceKf' and method 'onViewClicked'");
    target.ceKf = Utils.castView(view, R.id.ce_kf, "field 'ceKf'", ImageView.class);
    ceKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    edXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CerGuiActivity target = this.target;
    // Nulling target first makes a second unbind call throw. After that, fields and listeners are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceKf = null;
    target.edXyb = null;

    ceKfView.setOnClickListener(null);
    ceKfView = null;
    edXybView.setOnClickListener(null);
    edXybView = null;
  }
}
